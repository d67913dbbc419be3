package dralelia.creditmate.rcdpdlisting;

import android.support.v4.app.Fragment;

/**
 * Form 2B documents of one RC/DPD customer: shows them, adds and uploads new ones.
 */
public class Form2BUploadFragment extends Fragment {
}
