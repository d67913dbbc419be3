/*
 * Holds one loan applicant's record. Personal, vehicle, employment, reference and bank details are
 * strings, and age, income, credit score, loan amount and tenure are ints. Every field is public,
 * and each getter and setter reads or writes its field with no check or conversion, so either
 * route gives the same value. Several fields have only a setter or no accessor at all, such as
 * fatherName, ownerType, age, income and creditScore, and are read or written through the field
 * itself.
 */
package dralelia.creditmate.utils;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can be written and restored with Java object serialization;
 * every field is a String or an int, and both serialize as they are.
 */
public final class ApplicantInfo implements Serializable
{
    public String customerName;
    public String fatherName;
    public String motherName;
    public String vehicleModel;
    public String vehicleBrand;
    public String city;
    public String fuelType;
    public String registrationNumber;
    public String emailAddress;
    public String phoneNumber;
    public String panNumber;
    public String occupation;
    public String gender;
    public String ownerType;
    public String dateOfBirth;
    public String loanType;
    public String employerName;
    /**
     * Salary is kept as text, separate from the int income field below; nothing here converts one
     * into the other, so the two can disagree.
     */
    public String monthlySalary;
    /**
     * The year is a string, so no range or format is enforced on it.
     */
    public String bikeYear;
    public String bikeColour;
    public String reference1Name;
    public String reference1Phone;
    public String reference2Name;
    public String reference2Phone;
    public String bankName;
    public String accountNumber;
    public String ifscCode;
    /**
     * The int fields start at 0 until something sets them, so a stored 0 cannot be told apart from
     * a value that was never filled in.
     */
    public int age;
    public int income;
    public int creditScore;
    public int loanAmount;
    public int tenureMonths;
    /**
     * These four start as empty strings rather than null, so they can be concatenated or compared
     * before anything sets them.
     */
    public String remarks = "";
    public String status = "";
    public String reason = "";
    public String documentUrl = "";
    /**
     * The tracker row's customer name, mobile number and application date.
     */
    public String applicantName;
    public String mobileNumber;
    public String applicationDate;

    public final String getLoanType() {
        return this.loanType;
    }

    /**
     * Accepts any int, including 0 or a negative count, with no check.
     */
    public final void setTenureMonths(int n) {
        this.tenureMonths = n;
    }

    public final void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final String getMotherName() {
        return this.motherName;
    }

    public final void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getDateOfBirth() {
        return this.dateOfBirth;
    }

    /**
     * fatherName is set here but has no getter, so readers use the public field.
     */
    public final void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public final int getTenureMonths() {
        return this.tenureMonths;
    }

    public final void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public final String getVehicleModel() {
        return this.vehicleModel;
    }

    public final void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public final String getEmployerName() {
        return this.employerName;
    }

    public final void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public final String getMonthlySalary() {
        return this.monthlySalary;
    }

    public final void setMonthlySalary(String monthlySalary) {
        this.monthlySalary = monthlySalary;
    }

    public final String getVehicleBrand() {
        return this.vehicleBrand;
    }

    public final void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getBikeYear() {
        return this.bikeYear;
    }

    public final void setBikeYear(String bikeYear) {
        this.bikeYear = bikeYear;
    }

    public final String getFuelType() {
        return this.fuelType;
    }

    public final void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    /**
     * loanAmount has only this getter, so it is set by writing the field directly.
     */
    public final int getLoanAmount() {
        return this.loanAmount;
    }

    public final void setBikeColour(String bikeColour) {
        this.bikeColour = bikeColour;
    }

    public final String getBikeColour() {
        return this.bikeColour;
    }

    /**
     * ownerType has a setter but no getter.
     */
    public final void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public final String getPanNumber() {
        return this.panNumber;
    }

    public final void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public final String getOccupation() {
        return this.occupation;
    }

    public final void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public final String getReference1Name() {
        return this.reference1Name;
    }

    /**
     * The reference and bank setters below store whatever string they receive, including null or
     * an empty string.
     */
    public final void setReference1Name(String s) {
        this.reference1Name = s;
    }

    public final String getReference1Phone() {
        return this.reference1Phone;
    }

    public final void setReference1Phone(String s) {
        this.reference1Phone = s;
    }

    public final String getReference2Name() {
        return this.reference2Name;
    }

    public final void setReference2Name(String s) {
        this.reference2Name = s;
    }

    public final String getReference2Phone() {
        return this.reference2Phone;
    }

    public final void setReference2Phone(String s) {
        this.reference2Phone = s;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankName(String s) {
        this.bankName = s;
    }

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final void setAccountNumber(String s) {
        this.accountNumber = s;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final void setIfscCode(String s) {
        this.ifscCode = s;
    }

}
