package dralelia.creditmate.rcdpdlisting.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One customer waiting for RC / DPD action.
 */
public class CustomerRCDPD implements Parcelable {
    public static final Creator<CustomerRCDPD> CREATOR = new Creator<CustomerRCDPD>() {
        @Override
        public CustomerRCDPD createFromParcel(Parcel in) {
            return new CustomerRCDPD();
        }

        @Override
        public CustomerRCDPD[] newArray(int size) {
            return new CustomerRCDPD[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
