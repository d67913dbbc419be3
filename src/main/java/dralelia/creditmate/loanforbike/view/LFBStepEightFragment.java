package dralelia.creditmate.loanforbike.view;

import android.support.v4.app.Fragment;

/**
 * The application's final step: loan status, final plan and the documents still missing.
 */
public class LFBStepEightFragment extends Fragment {
}
