/*
 * Keeps the app's settings and session values in the default SharedPreferences, with one getter
 * and one setter per key, and getInstance hands out a single shared store. Getters return a
 * fallback when a key is absent, for example "70" for the loan interest rate, "{}" for the bike
 * strings and "[]" for cities. Most setters use commit, which writes synchronously, and a few use
 * apply, which queues the write. clearAll removes every key these accessors use. md5 is a static
 * helper that needs no preferences.
 */
package dralelia.creditmate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PreferenceStore
{
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PreferenceStore instance;
    private SharedPreferences preferences;

    /**
     * Leaves preferences null, so only the static md5 works without error on an instance built
     * this way; every accessor reads or writes through preferences.
     */
    public PreferenceStore() {

    }

    public PreferenceStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so two threads cannot both create the instance; the context from the first call
     * picks the preferences, and later contexts are ignored.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * Hashes the US-ASCII bytes of s with MD5 and returns the 16-byte digest as 32 lowercase hex
     * digits, zero-padded on the left.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Passing s.length() as the byte count matches the encoded length, because US-ASCII
            // encodes each char as one byte.
            digest.update(s.getBytes(Charset.forName("US-ASCII")), 0, s.length());
            byte[] magnitude = digest.digest();
            // Signum 1 reads the digest as a non-negative number, so a first byte of 0x80 or more
            // does not print a minus sign.
            BigInteger bi = new BigInteger(1, magnitude);
            // 16 << 1 is 32, giving the format "%032x"; without the padding, a digest starting
            // with a 0x00 byte would print only 30 digits.
            return String.format("%0" + (magnitude.length << 1) + "x", bi);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String getLoanInterestRate() {
        return this.preferences.getString("loan_interest_rate", "70");
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background, while the
     * commit setters wait for the disk write.
     */
    public final void setProfileId(int profile_id) {
        this.preferences.edit().putInt("Profile_id", profile_id).apply();
    }

    public final void setFlag(Boolean flag) {
        // commit blocks until the write finishes; its boolean success result is ignored here.
        this.preferences.edit().putBoolean("flag", flag).commit();
    }

    public final void setLoanInterestRate(String s) {
        this.preferences.edit().putString("loan_interest_rate", s).commit();
    }

    public final String getOldBike() {
        // Falls back to "{}" when no old bike has been stored.
        return this.preferences.getString("old_bike", "{}");
    }

    public final void setUserId(int id) {
        this.preferences.edit().putInt("UserId", id).commit();
    }

    public final void setOldBike(String s) {
        this.preferences.edit().putString("old_bike", s).commit();
    }

    public final String getCities() {
        // Falls back to "[]" when no cities have been stored.
        return this.preferences.getString("cities", "[]");
    }

    public final void setLeadId(int id) {
        this.preferences.edit().putInt("LeadId", id).commit();
    }

    public final void setCities(String s) {
        this.preferences.edit().putString("cities", s).commit();
    }

    public final String getHashId() {
        // String keys without a stated fallback return the empty string, never null, when absent.
        return this.preferences.getString("hash_id", "");
    }

    public final void setHashId(String s) {
        this.preferences.edit().putString("hash_id", s).commit();
    }

    public final String getDealerCode() {
        return this.preferences.getString("dealer_code", "");
    }

    public final void setDealerCode(String s) {
        this.preferences.edit().putString("dealer_code", s).commit();
    }

    public final String getDeviceToken() {
        return this.preferences.getString("deviceToken", "");
    }

    public final void setDeviceToken(String s) {
        this.preferences.edit().putString("deviceToken", s).apply();
    }

    public final String getAadharNumber() {
        return this.preferences.getString("aadhar_number", "");
    }

    public final void setAadharNumber(String s) {
        this.preferences.edit().putString("aadhar_number", s).commit();
    }

    public final String getDealerToken() {
        return this.preferences.getString("dealer_token", "");
    }

    public final void setDealerToken(String s) {
        this.preferences.edit().putString("dealer_token", s).commit();
    }

    public final int getProfileId() {
        // Returns 0 when no profile id is stored, so 0 stands for "none".
        return this.preferences.getInt("Profile_id", 0);
    }

    public final void setAreaId(String s) {
        this.preferences.edit().putString("AREA_ID", s).apply();
    }

    public final String getAreaId() {
        // The area id is stored as text, and "0" rather than the empty string is returned when it
        // is absent.
        return this.preferences.getString("AREA_ID", "0");
    }

    public final void setNewBike(String s) {
        this.preferences.edit().putString("new_bike", s).commit();
    }

    public final Boolean getFlag() {
        return this.preferences.getBoolean("flag", false);
    }

    public final void setMultiplier(String s) {
        this.preferences.edit().putString("multiplier", s).commit();
    }

    public final String getNewBike() {
        return this.preferences.getString("new_bike", "{}");
    }

    public final void setMaxSalaryMultiplier(String multiplier) {
        this.preferences.edit().putString("max_Salary_Multiplier", multiplier).commit();
    }

    public final String getMultiplier() {
        // The multiplier stays a decimal string, "4.5" by default; parsing it is left to callers.
        return this.preferences.getString("multiplier", "4.5");
    }

    public final void setInsuranceAmount(String s) {
        this.preferences.edit().putString("insurance_amount", s).commit();
    }

    public final String getMaxSalaryMultiplier() {
        // Falls back to "4.0", kept as text like the other multiplier.
        return this.preferences.getString("max_Salary_Multiplier", "4.0");
    }

    public final void setMaxThresDepoAmount(String maxThresDepoAmount) {
        this.preferences.edit().putString("max_thres_depo_amount", maxThresDepoAmount).commit();
    }

    public final String getInsuranceAmount() {
        return this.preferences.getString("insurance_amount", "");
    }

    public final void setUserName(String name) {
        this.preferences.edit().putString("userName", name).commit();
    }

    public final String getMaxThresDepoAmount() {
        // Falls back to "10000" as a string when no threshold is stored.
        return this.preferences.getString("max_thres_depo_amount", "10000");
    }

    public final void setDealerName(String s) {
        this.preferences.edit().putString("dealerName", s).apply();
    }

    public final Integer getUserId() {
        // Auto-boxed from getInt, giving 0 when no user id is stored.
        return this.preferences.getInt("UserId", 0);
    }

    public final void setAddress1(String s) {
        this.preferences.edit().putString("address1", s).commit();
    }

    public final Integer getLeadId() {
        return this.preferences.getInt("LeadId", 0);
    }

    public final void setAddress2(String s) {
        this.preferences.edit().putString("address2", s).commit();
    }

    public final String getUserName() {
        return this.preferences.getString("userName", "");
    }

    public final void setPincode(String s) {
        this.preferences.edit().putString("pincode", s).commit();
    }

    public final String getDealerName() {
        return this.preferences.getString("dealerName", "");
    }

    /**
     * Written at sign-in from the server's answer; reads "10" until then.
     */
    public final String getCommissionPercentage() {
        return this.preferences.getString("commission_percentage", "10");
    }

    public final void setCommissionPercentage(String s) {
        this.preferences.edit().putString("commission_percentage", s).commit();
    }

    public final String getAddress1() {
        return this.preferences.getString("address1", "");
    }

    public final String getAddress2() {
        return this.preferences.getString("address2", "");
    }

    public final String getPincode() {
        return this.preferences.getString("pincode", "");
    }

    /**
     * Each key is removed in its own editor with apply, so the removals are queued one by one
     * rather than as a single write. Afterwards every getter here returns its fallback, for
     * example "70" from getLoanInterestRate and "0" from getAreaId.
     */
    public final void clearAll() {
        this.preferences.edit().remove("pincode").apply();
        this.preferences.edit().remove("address2").apply();
        this.preferences.edit().remove("address1").apply();
        // pickup_status and customerCare have no accessors in this class but are removed as well.
        this.preferences.edit().remove("pickup_status").apply();
        this.preferences.edit().remove("commission_percentage").apply();
        this.preferences.edit().remove("customerCare").apply();
        this.preferences.edit().remove("dealerName").apply();
        this.preferences.edit().remove("userName").apply();
        this.preferences.edit().remove("LeadId").apply();
        this.preferences.edit().remove("UserId").apply();
        this.preferences.edit().remove("max_thres_depo_amount").apply();
        this.preferences.edit().remove("insurance_amount").apply();
        this.preferences.edit().remove("max_Salary_Multiplier").apply();
        this.preferences.edit().remove("multiplier").apply();
        this.preferences.edit().remove("new_bike").apply();
        this.preferences.edit().remove("flag").apply();
        this.preferences.edit().remove("Profile_id").apply();
        this.preferences.edit().remove("dealer_token").apply();
        this.preferences.edit().remove("aadhar_number").apply();
        this.preferences.edit().remove("deviceToken").apply();
        this.preferences.edit().remove("dealer_code").apply();
        this.preferences.edit().remove("hash_id").apply();
        this.preferences.edit().remove("cities").apply();
        this.preferences.edit().remove("old_bike").apply();
        this.preferences.edit().remove("loan_interest_rate").apply();
        this.preferences.edit().remove("AREA_ID").apply();
    }

}
