/*
 * Shows a summary of the applicant's saved personal details, collects the father's or husband's
 * name and the education level, and writes them back into the most recent stored application form.
 * onCreateView binds the views, creates the store and fills the screen from the last loaded form.
 * Only after that does it start tracking radio button changes into the education string. Save
 * validates both inputs before updating the stored form, and closes the screen on success. Cancel
 * asks for confirmation before leaving without saving. existingDetails is shared between loading
 * and saving, and a save with no loaded form only shows an error message.
 */
package dralelia.creditmate.applicationform.view;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;
import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.applicationform.data.ApplicationFormStore;
import dralelia.creditmate.applicationform.model.ApplicationForm;

public class PersonalDetailsFragment extends Fragment {

  @BindView(R.id.tv_existing_personal_details)
  TextView tvExistingPersonalDetails;
  @BindView(R.id.et_father_or_husband_name)
  EditText etFatherOrHusbandName;
  @BindView(R.id.rg_education)
  RadioGroup rgEducation;
  @BindView(R.id.rb_matric)
  RadioButton rbMatric;
  @BindView(R.id.rb_graduate)
  RadioButton rbGraduate;
  @BindView(R.id.rb_post_graduate)
  RadioButton rbPostGraduate;
  @BindView(R.id.rb_under_graduate)
  RadioButton rbUnderGraduate;

  /**
   * Education text chosen in the radio group. Empty means nothing is chosen, which validateInput
   * rejects.
   */
  String education = "";

  /**
   * The form being edited, taken from the end of savedDetails. It is null when the store returned
   * no forms.
   */
  ApplicationForm existingDetails;
  List<ApplicationForm> savedDetails;

  ApplicationFormStore store;

  /**
   * Returned by ButterKnife.bind in onCreateView and used in onDestroy to clear the view fields.
   */
  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_appform_personal_details, container, false);
    unbinder = ButterKnife.bind(this, view);

    store = new ApplicationFormStore();

    // This runs before the change listener is set, so the setChecked calls made while restoring do
    // not fire it. That is why each restore branch also assigns education itself.
    showExistingDetails();

    // Maps each button id to the text stored on the form. Any other id, such as -1 when the group
    // is cleared, resets education to empty.
    rgEducation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.rb_matric:
            education = "matric";
            break;
          case R.id.rb_graduate:
            education = "graduate";
            break;
          case R.id.rb_post_graduate:
            education = "post graduate";
            break;
          case R.id.rb_under_graduate:
            education = "under graduate";
            break;
          default:
            education = "";
            break;
        }
      }
    });
    return view;
  }

  /**
   * Reads the last form in the loaded list; with no list or an empty one, existingDetails stays
   * null.
   */
  private void showExistingDetails() {
    savedDetails = store.loadAll();
    if (savedDetails != null && !savedDetails.isEmpty()) {
      existingDetails = savedDetails.get(savedDetails.size() -1);
      // Locale.US fixes the formatting locale, so the summary does not change with device language
      // settings.
      tvExistingPersonalDetails.setText(String.format(Locale.US,
          "Name: %1s \nGender: %2s \nDate of Birth: %3s \nEmail: %4s \nMarital Status: %5s "
              + "\nNo. of Dependents: %6s \nPan No: %7s \nAadhar No.: %8s",
          existingDetails.getName(), existingDetails.getGender(),
          existingDetails.getDateOfBirth(), existingDetails.getEmail(),
          existingDetails.getMaritalStatus(), existingDetails.getNoOfDependents(),
          existingDetails.getPanNo(), existingDetails.getAadharNo()));

      // Name and education are restored only when an earlier save marked the personal section
      // complete, as saveDetails does.
      if (existingDetails.isPersonalDetailsComplete()) {
        etFatherOrHusbandName.setText(existingDetails.getFatherOrHusbandName());

        // equalsIgnoreCase compares whole strings, so "graduate" cannot match "post graduate" or
        // "under graduate", whatever the branch order.
        if (existingDetails.getEducation().equalsIgnoreCase("matric")) {
          rbMatric.setChecked(true);
          education = "matric";
        } else if (existingDetails.getEducation().equalsIgnoreCase("post graduate")) {
          rbPostGraduate.setChecked(true);
          education = "post graduate";
        } else if (existingDetails.getEducation().equalsIgnoreCase("under graduate")) {
          rbUnderGraduate.setChecked(true);
          education = "under graduate";
        } else if (existingDetails.getEducation().equalsIgnoreCase("graduate")) {
          rbGraduate.setChecked(true);
          education = "graduate";
        }
      }
    }
  }

  @OnClick(R.id.tv_cancel_form)
  void onClickingCancelForm() {
    createConfirmDialog().show();
  }

  private AlertDialog createConfirmDialog() {
    AlertDialog.Builder builder;
    // From Lollipop on, the dialog uses the platform Material alert theme; older versions use the
    // default theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
    } else {
      builder = new AlertDialog.Builder(getContext());
    }
    builder.setTitle("Are you sure?")
        .setMessage("Any data added or changed will be deleted")
        .setPositiveButton("CANCEL",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              }
            }).setNegativeButton("CONFIRM", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // CONFIRM leaves the screen by popping the back stack without saving anything. The
            // null check covers a fragment that is no longer attached.
            if (getFragmentManager() != null) getFragmentManager().popBackStack();
          }
        }).setIcon(android.R.drawable.ic_dialog_alert);
    return builder.create();
  }

  @OnClick(R.id.tv_save_form)
  void onClickingSaveForm() {
    // Nothing is written unless both inputs pass validation.
    if (validateInput()) saveDetails();
  }

  private void saveDetails() {
    // Guards against a save when the store returned no forms.
    if (existingDetails == null) {
      Toast.makeText(getContext(), "Some Error Occurred, Please try again", Toast.LENGTH_SHORT).show();
      return;
    }
    existingDetails.setFatherOrHusbandName(etFatherOrHusbandName.getText().toString().trim());
    existingDetails.setEducation(education);
    // Marking the section complete makes a later visit restore these values in
    // showExistingDetails.
    existingDetails.setPersonalDetailsComplete(true);

    // The store reports its result as text. Only "Data Updated", ignoring case, counts as success
    // and closes the screen; any other text is just shown.
    String updateStatus = store.update(existingDetails);
    if (getContext() != null) {
      if (updateStatus.equalsIgnoreCase("Data Updated")) {
        Toast.makeText(getContext(), updateStatus, Toast.LENGTH_SHORT).show();
        if (getFragmentManager() != null) getFragmentManager().popBackStack();
      } else {
        Toast.makeText(getContext(), updateStatus, Toast.LENGTH_SHORT).show();
      }
    }
  }

  private boolean validateInput() {
    // Both checks always run, so an empty name and a missing education each show their own message
    // in one attempt.
    boolean isInputError = false;

    // Trimming first means a name of only spaces, such as "   ", counts as empty.
    if (etFatherOrHusbandName.getText().toString().trim().length() == 0) {
      etFatherOrHusbandName.setError("Enter Valid Father/Husband Name");
      isInputError = true;
      if (getContext() != null)  Toast.makeText(getContext(), "Enter Valid Father/Husband Name"
          , Toast.LENGTH_SHORT).show();
    }

    if (education.length() == 0) {
      isInputError = true;
      if (getContext() != null)  Toast.makeText(getContext(), "Select Education"
          , Toast.LENGTH_SHORT).show();
    }

    return !isInputError;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the ButterKnife field bindings made in onCreateView; a second unbind call on the same
    // binding would throw.
    unbinder.unbind();
  }
}
