/*
 * Shows an apology screen: it inflates its layout, binds views, writes "Sorry, " plus the
 * USER_NAME argument into the message text, hides the back arrow, and finishes the host activity
 * when the back-to-home button is clicked. View references live from onCreateView until
 * onDestroyView, where the stored unbinder releases them.
 */
package dralelia.creditmate.loanforbike.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Locale;

import dralelia.creditmate.R;
import dralelia.creditmate.utils.NetworkUtils;

// Fragment to show Sorry error to customer

public class LFBErrorFragment extends Fragment {

    @BindView(R.id.back_arrow) ImageView ivBackArrow;
    @BindView(R.id.btn_back_to_home_error) Button btnBackToHome;
    @BindView(R.id.tv_sorry_error) TextView tvSorryError;

    Unbinder unbinder;

    /**
     * Formats with Locale.US as "<message>, <name>"; for example a USER_NAME of "Customer" gives
     * "Sorry, Customer", while an absent key gives null, which prints as "Sorry, null".
     */
    private void setErrorMessage(Bundle arguments) {
        String customerName = arguments.getString("USER_NAME");
        String messageText = "Sorry";
        tvSorryError.setText(String.format(Locale.US, "%1$s, %2$s", messageText, customerName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragView = inflater.inflate(R.layout.fragment_lfb_error, container, false);

        // Binding must come before any field use below; the returned unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, fragView);

        if (getActivity() != null) {
            NetworkUtils.prepareActivity(getActivity());
        }

        if (getArguments() != null) {
            setErrorMessage(getArguments());
        }

        // With the arrow hidden, the back-to-home button is the only on-screen way out.
        ivBackArrow.setVisibility(View.GONE);

        return fragView;
    }

    @OnClick
    void onClickBackButton() {
        // The fragment may already be detached when a click arrives, so the null check avoids
        // calling finish on nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a second call on the same unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

}
