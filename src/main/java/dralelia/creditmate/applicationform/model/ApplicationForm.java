/*
 * Holds one application form as plain mutable state: five booleans saying which sections are
 * marked done and one String per stored value, each false or null on a new instance. Every
 * accessor reads or writes one field directly, with no check, parsing or conversion, so amounts,
 * dates and counts stay text exactly as given. Many fields are reached through several accessor
 * names, so a write through any of them is seen through all, and the last write wins. The last
 * group of getters returns null whatever has been set.
 */
package dralelia.creditmate.applicationform.model;

/**
 * One stored application form: a row of `app_form_lead_data`, one field per column (see LeadDaoImpl).
 */
public class ApplicationForm {
    /**
     * Personal section marker; false on a new instance.
     */
    private boolean personalDetailsChangeFlag;
    /**
     * Residential section marker, changed only by an explicit setter call like the others; a form
     * whose residential fields are all filled still reads false until then.
     */
    private boolean residentialDetailsChangeFlag;
    /**
     * Bike section marker; it stays false on a new instance even after every bike field has been
     * set.
     */
    private boolean bikeDetailsChangeFlag;
    /**
     * One marker covers the whole employment section, whichever of the salaried or self-employed
     * groups below holds values.
     */
    private boolean employmentDetailsChangeFlag;
    /**
     * References marker; it covers both reference groups together, not each reference separately.
     */
    private boolean referencesChangeFlag;
    /**
     * Held as text like every value here; nothing in this class assigns it, so it is null until a
     * caller sets it.
     */
    private String id;
    /**
     * Has no alias, so getReferenceNumber and setReferenceNumber are the only way in.
     */
    private String referenceNumber;
    private String customerName;
    private String customerMobile;
    private String customerEmail;
    private String customerPanNo;
    private String customerAadharNo;
    /**
     * Amounts are kept as text with no parsing, so 25,000 and 25000 are stored as two different
     * strings and any arithmetic is left to whoever reads the value.
     */
    private String customerMonthlyIncome;
    private String customerDepositAmount;
    /**
     * Date of birth as unparsed text; no format is enforced, so whatever form the caller passes is
     * what later readers get back.
     */
    private String customerDob;
    /**
     * Gender as text; getGender and setGender reach this same field.
     */
    private String customerGender;
    /**
     * The residential pincode, distinct from permanentPincode, employmentPincode and the two
     * reference pincodes below; each is its own field.
     */
    private String pincode;
    private String customerDependents;
    /**
     * customerHouse and typeOfHouse are separate fields: the ownership accessors further down
     * reach this one, while the HouseType accessors reach typeOfHouse.
     */
    private String customerHouse;
    private String customerGuardianFullName;
    /**
     * Marital status is held here; the MaritalStatus accessors further down reach this field.
     */
    private String customerStatus;
    /**
     * Education is reached through its own pair and through getEducation and setEducation.
     */
    private String customerEducation;
    /**
     * The current address; four accessor names further down reach it, while the permanent address
     * below is a separate field that is never copied from it.
     */
    private String residenceAddress;
    private String city;
    private String landmark;
    private String landlineNo;
    /**
     * residenceIs has no alias and is reached only through getResidenceIs and setResidenceIs.
     */
    private String residenceIs;
    private String typeOfHouse;
    /**
     * Years at the current residence as text; the YearsAtResidence pair reaches it too.
     */
    private String noOfYears;
    /**
     * Monthly rent stays text and is kept whatever residence type is set; nothing here clears it
     * when the house is owned.
     */
    private String monthlyRent;
    /**
     * The permanent address group is set independently of the residence fields above, so a form
     * where both addresses match still needs each group written.
     */
    private String permanentResidentAddress;
    private String permanentCity;
    private String permanentPincode;
    private String permanentLandmark;
    /**
     * These two fields keep the spelling they have; the getPermanentLandlineNo and
     * getPermanentMobileNo pairs below, spelled differently, reach the very same fields, so either
     * spelling sees one value.
     */
    private String permanantLandlineNo;
    private String permanantMobileNo;
    /**
     * bikeName, bikeBrand and bikeModel have no aliases; only their own accessors reach them.
     */
    private String bikeName;
    private String bikeBrand;
    private String bikeModel;
    private String bikeProduct;
    /**
     * Several alias names further down read and write this field as well as its own pair, so they
     * all share one value.
     */
    private String bikeMarginMoney;
    private String bikeInvoiceAmount;
    /**
     * Who provides insurance, as text; getInsuranceType reads it, and there is no setter alias.
     */
    private String insuranceBy;
    /**
     * Tenure in months as text; nothing bounds it, so 0 or an empty string is stored as readily as
     * 36.
     */
    private String tenureInMonths;
    private String bikeYear;
    private String bikeValue;
    private String bikeCity;
    /**
     * Insurance validity as unparsed text; nothing compares it with any other date.
     */
    private String insuranceValidTill;
    /**
     * Applied loan amount as text; this class derives no value from bikeValue or bikeMarginMoney,
     * nor they from it.
     */
    private String loanAmountApplied;
    /**
     * Occupation text; nothing here switches between the salaried and self-employed groups on its
     * value.
     */
    private String customerOccupation;
    private String employerName;
    private String employerAddress;
    private String employmentCity;
    private String employmentPincode;
    private String employmentLandmark;
    private String employmentLandlineNo;
    /**
     * Employer mobile, separate from customerMobile and permanantMobileNo; each of the three is
     * written only through its own names.
     */
    private String employmentMobileNo;
    /**
     * Salaried and self-employed groups are independent: writing one leaves the other as it was,
     * so a form moved from one occupation to the other keeps both sets of values.
     */
    private String salariedType;
    private String salariedDesignation;
    private String salariedDepartment;
    /**
     * Gross and net monthly pay are separate strings; nothing checks that net is at most gross or
     * derives one from the other.
     */
    private String salariedGrossMonthly;
    private String salariedNetMonthlyIncome;
    private String salariedNoOfYearCurrentJob;
    /**
     * Free text for earlier jobs; no structure or count is derived from it.
     */
    private String salariedPreviousEmploymentDetails;
    private String salariedCompanyName;
    private String salariedNoOfPreviousJob;
    private String selfEmployedType;
    private String selfEmployedNatureOfBusiness;
    /**
     * Turnover and annual income are separate strings, and neither is computed from the other.
     */
    private String selfEmployedAnnualTurnover;
    /**
     * The field name is kept as spelled; getNumberOfEmployees and setNumberOfEmployees below reach
     * it too.
     */
    private String selfEmployedNoOfEmplyees;
    private String selfEmployedAnnualIncome;
    private String selfEmployedNoOfYearsOfBusiness;
    /**
     * Free text for earlier businesses, independent of the salaried previous-employment text.
     */
    private String selfEmployedPreviousBusinessDetails;
    /**
     * Two references are held as two parallel groups of seven fields each; filling the first
     * leaves the second null.
     */
    private String firstRefName;
    private String firstRefRelationship;
    private String firstRefAddress;
    private String firstRefCity;
    private String firstRefPincode;
    private String firstRefOfficeTelNo;
    private String firstRefResidenceTelNo;
    /**
     * Second reference group, laid out like the first; both groups can hold the same person, since
     * no check compares them.
     */
    private String secondRefName;
    private String secondRefRelationship;
    private String secondRefAddress;
    private String secondRefCity;
    private String secondRefPincode;
    private String secondRefOfficeTelNo;
    private String secondRefResidenceTelNo;
    /**
     * Stored as the given String; nothing here parses it or checks that it is JSON, so a caller
     * reading it must cope with malformed text.
     */
    private String otherAdditionalJsonData;

    public boolean isPersonalDetailsChangeFlag() {
        return personalDetailsChangeFlag;
    }

    /**
     * Stores the flag as given; setting true does not require any personal field to be filled.
     */
    public void setPersonalDetailsChangeFlag(boolean personalDetailsChangeFlag) {
        this.personalDetailsChangeFlag = personalDetailsChangeFlag;
    }

    public boolean isResidentialDetailsChangeFlag() {
        return residentialDetailsChangeFlag;
    }

    public void setResidentialDetailsChangeFlag(boolean residentialDetailsChangeFlag) {
        this.residentialDetailsChangeFlag = residentialDetailsChangeFlag;
    }

    public boolean isBikeDetailsChangeFlag() {
        return bikeDetailsChangeFlag;
    }

    public void setBikeDetailsChangeFlag(boolean bikeDetailsChangeFlag) {
        this.bikeDetailsChangeFlag = bikeDetailsChangeFlag;
    }

    public boolean isEmploymentDetailsChangeFlag() {
        return employmentDetailsChangeFlag;
    }

    public void setEmploymentDetailsChangeFlag(boolean employmentDetailsChangeFlag) {
        this.employmentDetailsChangeFlag = employmentDetailsChangeFlag;
    }

    public boolean isReferencesChangeFlag() {
        return referencesChangeFlag;
    }

    public void setReferencesChangeFlag(boolean referencesChangeFlag) {
        this.referencesChangeFlag = referencesChangeFlag;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters in this class store the argument as given, null and empty included, with no
     * trimming, so an id of " 7" and one of "7" are different values.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Also read by getName, which has no setter twin, so this pair's setter and none other changes
     * the name.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    /**
     * setMobileNo writes this same field, so whichever of the two runs last decides the stored
     * number.
     */
    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    /**
     * getEmail reads this field too; there is no setEmail.
     */
    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerPanNo() {
        return customerPanNo;
    }

    /**
     * setPanNumber writes this field as well, and getPanNumber and getPanNo read it, giving three
     * read names for one value.
     */
    public void setCustomerPanNo(String customerPanNo) {
        this.customerPanNo = customerPanNo;
    }

    public String getCustomerAadharNo() {
        return customerAadharNo;
    }

    /**
     * setAadharNumber also writes here; the value is stored as given, without stripping spaces or
     * checking length.
     */
    public void setCustomerAadharNo(String customerAadharNo) {
        this.customerAadharNo = customerAadharNo;
    }

    public String getCustomerMonthlyIncome() {
        return customerMonthlyIncome;
    }

    public void setCustomerMonthlyIncome(String customerMonthlyIncome) {
        this.customerMonthlyIncome = customerMonthlyIncome;
    }

    public String getCustomerDepositAmount() {
        return customerDepositAmount;
    }

    public void setCustomerDepositAmount(String customerDepositAmount) {
        this.customerDepositAmount = customerDepositAmount;
    }

    public String getCustomerDob() {
        return customerDob;
    }

    public void setCustomerDob(String customerDob) {
        this.customerDob = customerDob;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(String customerGender) {
        this.customerGender = customerGender;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * setResidentialPincode writes this same field.
     */
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getCustomerDependents() {
        return customerDependents;
    }

    public void setCustomerDependents(String customerDependents) {
        this.customerDependents = customerDependents;
    }

    public String getCustomerHouse() {
        return customerHouse;
    }

    public void setCustomerHouse(String customerHouse) {
        this.customerHouse = customerHouse;
    }

    public String getCustomerGuardianFullName() {
        return customerGuardianFullName;
    }

    public void setCustomerGuardianFullName(String customerGuardianFullName) {
        this.customerGuardianFullName = customerGuardianFullName;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getCustomerEducation() {
        return customerEducation;
    }

    public void setCustomerEducation(String customerEducation) {
        this.customerEducation = customerEducation;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public void setResidenceAddress(String residenceAddress) {
        this.residenceAddress = residenceAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getLandlineNo() {
        return landlineNo;
    }

    public void setLandlineNo(String landlineNo) {
        this.landlineNo = landlineNo;
    }

    public String getResidenceIs() {
        return residenceIs;
    }

    public void setResidenceIs(String residenceIs) {
        this.residenceIs = residenceIs;
    }

    public String getTypeOfHouse() {
        return typeOfHouse;
    }

    public void setTypeOfHouse(String typeOfHouse) {
        this.typeOfHouse = typeOfHouse;
    }

    public String getNoOfYears() {
        return noOfYears;
    }

    public void setNoOfYears(String noOfYears) {
        this.noOfYears = noOfYears;
    }

    public String getMonthlyRent() {
        return monthlyRent;
    }

    public void setMonthlyRent(String monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public String getPermanentResidentAddress() {
        return permanentResidentAddress;
    }

    public void setPermanentResidentAddress(String permanentResidentAddress) {
        this.permanentResidentAddress = permanentResidentAddress;
    }

    public String getPermanentCity() {
        return permanentCity;
    }

    public void setPermanentCity(String permanentCity) {
        this.permanentCity = permanentCity;
    }

    public String getPermanentPincode() {
        return permanentPincode;
    }

    public void setPermanentPincode(String permanentPincode) {
        this.permanentPincode = permanentPincode;
    }

    public String getPermanentLandmark() {
        return permanentLandmark;
    }

    public void setPermanentLandmark(String permanentLandmark) {
        this.permanentLandmark = permanentLandmark;
    }

    public String getPermanantLandlineNo() {
        return permanantLandlineNo;
    }

    public void setPermanantLandlineNo(String permanantLandlineNo) {
        this.permanantLandlineNo = permanantLandlineNo;
    }

    public String getPermanantMobileNo() {
        return permanantMobileNo;
    }

    public void setPermanantMobileNo(String permanantMobileNo) {
        this.permanantMobileNo = permanantMobileNo;
    }

    public String getBikeName() {
        return bikeName;
    }

    public void setBikeName(String bikeName) {
        this.bikeName = bikeName;
    }

    public String getBikeBrand() {
        return bikeBrand;
    }

    public void setBikeBrand(String bikeBrand) {
        this.bikeBrand = bikeBrand;
    }

    public String getBikeModel() {
        return bikeModel;
    }

    public void setBikeModel(String bikeModel) {
        this.bikeModel = bikeModel;
    }

    public String getBikeProduct() {
        return bikeProduct;
    }

    /**
     * setBikeType writes this same field, and getBikeType and getProductType read it.
     */
    public void setBikeProduct(String bikeProduct) {
        this.bikeProduct = bikeProduct;
    }

    public String getBikeMarginMoney() {
        return bikeMarginMoney;
    }

    public void setBikeMarginMoney(String bikeMarginMoney) {
        this.bikeMarginMoney = bikeMarginMoney;
    }

    public String getBikeInvoiceAmount() {
        return bikeInvoiceAmount;
    }

    public void setBikeInvoiceAmount(String bikeInvoiceAmount) {
        this.bikeInvoiceAmount = bikeInvoiceAmount;
    }

    public String getInsuranceBy() {
        return insuranceBy;
    }

    public void setInsuranceBy(String insuranceBy) {
        this.insuranceBy = insuranceBy;
    }

    public String getTenureInMonths() {
        return tenureInMonths;
    }

    /**
     * setLoanTenure also writes this field; getLoanTenure and getTenure read it.
     */
    public void setTenureInMonths(String tenureInMonths) {
        this.tenureInMonths = tenureInMonths;
    }

    public String getBikeYear() {
        return bikeYear;
    }

    public void setBikeYear(String bikeYear) {
        this.bikeYear = bikeYear;
    }

    public String getBikeValue() {
        return bikeValue;
    }

    public void setBikeValue(String bikeValue) {
        this.bikeValue = bikeValue;
    }

    public String getBikeCity() {
        return bikeCity;
    }

    public void setBikeCity(String bikeCity) {
        this.bikeCity = bikeCity;
    }

    public String getInsuranceValidTill() {
        return insuranceValidTill;
    }

    /**
     * setInsuranceDate writes this same field.
     */
    public void setInsuranceValidTill(String insuranceValidTill) {
        this.insuranceValidTill = insuranceValidTill;
    }

    public String getLoanAmountApplied() {
        return loanAmountApplied;
    }

    public void setLoanAmountApplied(String loanAmountApplied) {
        this.loanAmountApplied = loanAmountApplied;
    }

    public String getCustomerOccupation() {
        return customerOccupation;
    }

    /**
     * setOccupation writes here too; getOccupation and getEmploymentType read it.
     */
    public void setCustomerOccupation(String customerOccupation) {
        this.customerOccupation = customerOccupation;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getEmployerAddress() {
        return employerAddress;
    }

    public void setEmployerAddress(String employerAddress) {
        this.employerAddress = employerAddress;
    }

    public String getEmploymentCity() {
        return employmentCity;
    }

    public void setEmploymentCity(String employmentCity) {
        this.employmentCity = employmentCity;
    }

    public String getEmploymentPincode() {
        return employmentPincode;
    }

    public void setEmploymentPincode(String employmentPincode) {
        this.employmentPincode = employmentPincode;
    }

    public String getEmploymentLandmark() {
        return employmentLandmark;
    }

    public void setEmploymentLandmark(String employmentLandmark) {
        this.employmentLandmark = employmentLandmark;
    }

    public String getEmploymentLandlineNo() {
        return employmentLandlineNo;
    }

    public void setEmploymentLandlineNo(String employmentLandlineNo) {
        this.employmentLandlineNo = employmentLandlineNo;
    }

    public String getEmploymentMobileNo() {
        return employmentMobileNo;
    }

    public void setEmploymentMobileNo(String employmentMobileNo) {
        this.employmentMobileNo = employmentMobileNo;
    }

    public String getSalariedType() {
        return salariedType;
    }

    /**
     * setSalariedOrganizationType writes this field too.
     */
    public void setSalariedType(String salariedType) {
        this.salariedType = salariedType;
    }

    public String getSalariedDesignation() {
        return salariedDesignation;
    }

    public void setSalariedDesignation(String salariedDesignation) {
        this.salariedDesignation = salariedDesignation;
    }

    public String getSalariedDepartment() {
        return salariedDepartment;
    }

    public void setSalariedDepartment(String salariedDepartment) {
        this.salariedDepartment = salariedDepartment;
    }

    public String getSalariedGrossMonthly() {
        return salariedGrossMonthly;
    }

    public void setSalariedGrossMonthly(String salariedGrossMonthly) {
        this.salariedGrossMonthly = salariedGrossMonthly;
    }

    public String getSalariedNetMonthlyIncome() {
        return salariedNetMonthlyIncome;
    }

    public void setSalariedNetMonthlyIncome(String salariedNetMonthlyIncome) {
        this.salariedNetMonthlyIncome = salariedNetMonthlyIncome;
    }

    public String getSalariedNoOfYearCurrentJob() {
        return salariedNoOfYearCurrentJob;
    }

    public void setSalariedNoOfYearCurrentJob(String salariedNoOfYearCurrentJob) {
        this.salariedNoOfYearCurrentJob = salariedNoOfYearCurrentJob;
    }

    public String getSalariedPreviousEmploymentDetails() {
        return salariedPreviousEmploymentDetails;
    }

    public void setSalariedPreviousEmploymentDetails(String salariedPreviousEmploymentDetails) {
        this.salariedPreviousEmploymentDetails = salariedPreviousEmploymentDetails;
    }

    public String getSalariedCompanyName() {
        return salariedCompanyName;
    }

    public void setSalariedCompanyName(String salariedCompanyName) {
        this.salariedCompanyName = salariedCompanyName;
    }

    public String getSalariedNoOfPreviousJob() {
        return salariedNoOfPreviousJob;
    }

    public void setSalariedNoOfPreviousJob(String salariedNoOfPreviousJob) {
        this.salariedNoOfPreviousJob = salariedNoOfPreviousJob;
    }

    public String getSelfEmployedType() {
        return selfEmployedType;
    }

    /**
     * Both this setter and setSelfEmployedOrganizationType write selfEmployedType, and
     * getBusinessType reads it.
     */
    public void setSelfEmployedType(String selfEmployedType) {
        this.selfEmployedType = selfEmployedType;
    }

    public String getSelfEmployedNatureOfBusiness() {
        return selfEmployedNatureOfBusiness;
    }

    public void setSelfEmployedNatureOfBusiness(String selfEmployedNatureOfBusiness) {
        this.selfEmployedNatureOfBusiness = selfEmployedNatureOfBusiness;
    }

    public String getSelfEmployedAnnualTurnover() {
        return selfEmployedAnnualTurnover;
    }

    public void setSelfEmployedAnnualTurnover(String selfEmployedAnnualTurnover) {
        this.selfEmployedAnnualTurnover = selfEmployedAnnualTurnover;
    }

    public String getSelfEmployedNoOfEmplyees() {
        return selfEmployedNoOfEmplyees;
    }

    public void setSelfEmployedNoOfEmplyees(String selfEmployedNoOfEmplyees) {
        this.selfEmployedNoOfEmplyees = selfEmployedNoOfEmplyees;
    }

    public String getSelfEmployedAnnualIncome() {
        return selfEmployedAnnualIncome;
    }

    public void setSelfEmployedAnnualIncome(String selfEmployedAnnualIncome) {
        this.selfEmployedAnnualIncome = selfEmployedAnnualIncome;
    }

    public String getSelfEmployedNoOfYearsOfBusiness() {
        return selfEmployedNoOfYearsOfBusiness;
    }

    public void setSelfEmployedNoOfYearsOfBusiness(String selfEmployedNoOfYearsOfBusiness) {
        this.selfEmployedNoOfYearsOfBusiness = selfEmployedNoOfYearsOfBusiness;
    }

    public String getSelfEmployedPreviousBusinessDetails() {
        return selfEmployedPreviousBusinessDetails;
    }

    public void setSelfEmployedPreviousBusinessDetails(String selfEmployedPreviousBusinessDetails) {
        this.selfEmployedPreviousBusinessDetails = selfEmployedPreviousBusinessDetails;
    }

    public String getFirstRefName() {
        return firstRefName;
    }

    public void setFirstRefName(String firstRefName) {
        this.firstRefName = firstRefName;
    }

    public String getFirstRefRelationship() {
        return firstRefRelationship;
    }

    public void setFirstRefRelationship(String firstRefRelationship) {
        this.firstRefRelationship = firstRefRelationship;
    }

    public String getFirstRefAddress() {
        return firstRefAddress;
    }

    public void setFirstRefAddress(String firstRefAddress) {
        this.firstRefAddress = firstRefAddress;
    }

    public String getFirstRefCity() {
        return firstRefCity;
    }

    public void setFirstRefCity(String firstRefCity) {
        this.firstRefCity = firstRefCity;
    }

    public String getFirstRefPincode() {
        return firstRefPincode;
    }

    public void setFirstRefPincode(String firstRefPincode) {
        this.firstRefPincode = firstRefPincode;
    }

    /**
     * getReference1Phone returns this office number, not the residence number.
     */
    public String getFirstRefOfficeTelNo() {
        return firstRefOfficeTelNo;
    }

    public void setFirstRefOfficeTelNo(String firstRefOfficeTelNo) {
        this.firstRefOfficeTelNo = firstRefOfficeTelNo;
    }

    public String getFirstRefResidenceTelNo() {
        return firstRefResidenceTelNo;
    }

    public void setFirstRefResidenceTelNo(String firstRefResidenceTelNo) {
        this.firstRefResidenceTelNo = firstRefResidenceTelNo;
    }

    public String getSecondRefName() {
        return secondRefName;
    }

    public void setSecondRefName(String secondRefName) {
        this.secondRefName = secondRefName;
    }

    public String getSecondRefRelationship() {
        return secondRefRelationship;
    }

    public void setSecondRefRelationship(String secondRefRelationship) {
        this.secondRefRelationship = secondRefRelationship;
    }

    public String getSecondRefAddress() {
        return secondRefAddress;
    }

    public void setSecondRefAddress(String secondRefAddress) {
        this.secondRefAddress = secondRefAddress;
    }

    public String getSecondRefCity() {
        return secondRefCity;
    }

    public void setSecondRefCity(String secondRefCity) {
        this.secondRefCity = secondRefCity;
    }

    public String getSecondRefPincode() {
        return secondRefPincode;
    }

    public void setSecondRefPincode(String secondRefPincode) {
        this.secondRefPincode = secondRefPincode;
    }

    public String getSecondRefOfficeTelNo() {
        return secondRefOfficeTelNo;
    }

    public void setSecondRefOfficeTelNo(String secondRefOfficeTelNo) {
        this.secondRefOfficeTelNo = secondRefOfficeTelNo;
    }

    public String getSecondRefResidenceTelNo() {
        return secondRefResidenceTelNo;
    }

    public void setSecondRefResidenceTelNo(String secondRefResidenceTelNo) {
        this.secondRefResidenceTelNo = secondRefResidenceTelNo;
    }

    public String getOtherAdditionalJsonData() {
        return otherAdditionalJsonData;
    }

    public void setOtherAdditionalJsonData(String otherAdditionalJsonData) {
        this.otherAdditionalJsonData = otherAdditionalJsonData;
    }

    // The names the screens and the submit call use for the same columns.
    public boolean isPersonalComplete() { return personalDetailsChangeFlag; }
    /**
     * Reads the same flag as isPersonalComplete and isPersonalDetailsChangeFlag, so the three
     * names cannot disagree.
     */
    public boolean isPersonalDetailsComplete() { return personalDetailsChangeFlag; }
    /**
     * Writes personalDetailsChangeFlag, so it and setPersonalDetailsChangeFlag are
     * interchangeable.
     */
    public void setPersonalDetailsComplete(boolean value) { personalDetailsChangeFlag = value; }
    public boolean isResidentialComplete() { return residentialDetailsChangeFlag; }
    public boolean isResidentialDetailsSaved() { return residentialDetailsChangeFlag; }
    /**
     * isResidentialComplete, isResidentialDetailsSaved and isResidentialDetailsChangeFlag all read
     * what this setter or setResidentialDetailsChangeFlag last wrote.
     */
    public void setResidentialDetailsSaved(boolean value) { residentialDetailsChangeFlag = value; }
    public boolean isBikeComplete() { return bikeDetailsChangeFlag; }
    public boolean isBikeDetailsSaved() { return bikeDetailsChangeFlag; }
    public void setBikeDetailsSaved(boolean value) { bikeDetailsChangeFlag = value; }
    public boolean isEmploymentComplete() { return employmentDetailsChangeFlag; }
    public boolean isEmploymentDetailsFilled() { return employmentDetailsChangeFlag; }
    /**
     * Employment marker setter; one flag serves both occupation groups.
     */
    public void setEmploymentDetailsFilled(boolean value) { employmentDetailsChangeFlag = value; }
    public boolean isReferencesComplete() { return referencesChangeFlag; }
    public boolean isReferencesCompleted() { return referencesChangeFlag; }
    public void setReferencesCompleted(boolean value) { referencesChangeFlag = value; }
    public String getName() { return customerName; }
    public String getMobileNo() { return customerMobile; }
    public void setMobileNo(String value) { customerMobile = value; }
    public String getEmail() { return customerEmail; }
    public String getPanNumber() { return customerPanNo; }
    public void setPanNumber(String value) { customerPanNo = value; }
    public String getPanNo() { return customerPanNo; }
    public String getAadharNumber() { return customerAadharNo; }
    public void setAadharNumber(String value) { customerAadharNo = value; }
    public String getAadharNo() { return customerAadharNo; }
    public String getCustomerIncome() { return customerMonthlyIncome; }
    public void setMonthlyIncome(String value) { customerMonthlyIncome = value; }
    public String getDepositAmount() { return bikeMarginMoney; }
    public void setDepositAmount(String value) { bikeMarginMoney = value; }
    public String getDateOfBirth() { return customerDob; }
    public void setDateOfBirth(String value) { customerDob = value; }
    public String getGender() { return customerGender; }
    public void setGender(String value) { customerGender = value; }
    /**
     * Residential pincode aliases; the permanent and employment pincodes are reached through their
     * own names.
     */
    public String getResidentialPincode() { return pincode; }
    public void setResidentialPincode(String value) { pincode = value; }
    public String getDependents() { return customerDependents; }
    public void setDependents(String value) { customerDependents = value; }
    /**
     * Third read name for customerDependents, next to getDependents and getCustomerDependents.
     */
    public String getNoOfDependents() { return customerDependents; }
    public String getResidenceOwnershipType() { return customerHouse; }
    public void setResidenceOwnershipType(String value) { customerHouse = value; }
    public String getResidenceOwnership() { return customerHouse; }
    public String getFatherOrHusbandName() { return customerGuardianFullName; }
    public void setFatherOrHusbandName(String value) { customerGuardianFullName = value; }
    public String getMotherName() { return customerGuardianFullName; }
    public String getMaritalStatus() { return customerStatus; }
    public void setMaritalStatus(String value) { customerStatus = value; }
    public String getEducation() { return customerEducation; }
    public void setEducation(String value) { customerEducation = value; }
    /**
     * getAddress and getResidentialAddress, with their setters, all reach residenceAddress, so the
     * current address has four accessor names besides its own pair.
     */
    public String getAddress() { return residenceAddress; }
    public void setAddress(String value) { residenceAddress = value; }
    public String getResidentialAddress() { return residenceAddress; }
    public void setResidentialAddress(String value) { residenceAddress = value; }
    public String getResidentialCity() { return city; }
    public void setResidentialCity(String value) { city = value; }
    /**
     * Third read name for city, alongside getCity and getResidentialCity.
     */
    public String getAddressCity() { return city; }
    public String getResidentialLandmark() { return landmark; }
    public void setResidentialLandmark(String value) { landmark = value; }
    public String getResidentialLandlineNo() { return landlineNo; }
    public void setResidentialLandlineNo(String value) { landlineNo = value; }
    /**
     * HouseType reaches typeOfHouse, not customerHouse; the ownership accessors above reach
     * customerHouse.
     */
    public String getHouseType() { return typeOfHouse; }
    public void setHouseType(String value) { typeOfHouse = value; }
    public String getYearsAtResidence() { return noOfYears; }
    public void setYearsAtResidence(String value) { noOfYears = value; }
    public String getMonthlyRental() { return monthlyRent; }
    public void setMonthlyRental(String value) { monthlyRent = value; }
    /**
     * Permanent address aliases reach the permanent fields only, never the residence ones.
     */
    public String getPermanentAddress() { return permanentResidentAddress; }
    public void setPermanentAddress(String value) { permanentResidentAddress = value; }
    public String getPermanentLandlineNo() { return permanantLandlineNo; }
    public void setPermanentLandlineNo(String value) { permanantLandlineNo = value; }
    public String getPermanentMobileNo() { return permanantMobileNo; }
    public void setPermanentMobileNo(String value) { permanantMobileNo = value; }
    /**
     * Bike type and product type are one value, since both read bikeProduct.
     */
    public String getBikeType() { return bikeProduct; }
    public void setBikeType(String value) { bikeProduct = value; }
    public String getProductType() { return bikeProduct; }
    public String getMarginMoney() { return bikeMarginMoney; }
    public String getDownPayment() { return bikeMarginMoney; }
    public String getInvoiceAmount() { return bikeValue; }
    public String getInsuranceType() { return insuranceBy; }
    /**
     * Two read names for tenureInMonths; the value comes back exactly as stored.
     */
    public String getLoanTenure() { return tenureInMonths; }
    public void setLoanTenure(String value) { tenureInMonths = value; }
    public String getTenure() { return tenureInMonths; }
    public String getInsuranceDate() { return insuranceValidTill; }
    public String getRegistrationDate() { return insuranceValidTill; }
    public void setInsuranceDate(String value) { insuranceValidTill = value; }
    /**
     * Loan amount as text; no conversion to a number happens on read or write.
     */
    public String getLoanAmount() { return loanAmountApplied; }
    public void setLoanAmount(String value) { loanAmountApplied = value; }
    public String getOccupation() { return customerOccupation; }
    public void setOccupation(String value) { customerOccupation = value; }
    /**
     * Returns customerOccupation, the same text as getOccupation.
     */
    public String getEmploymentType() { return customerOccupation; }
    /**
     * Read-only alias: there is no setOfficeAddress, so employerAddress is written only through
     * setEmployerAddress.
     */
    public String getOfficeAddress() { return employerAddress; }
    public String getEmployerCity() { return employmentCity; }
    public void setEmployerCity(String value) { employmentCity = value; }
    /**
     * getOfficeCity and getEmployerCity both return employmentCity.
     */
    public String getOfficeCity() { return employmentCity; }
    public String getEmployerPincode() { return employmentPincode; }
    public void setEmployerPincode(String value) { employmentPincode = value; }
    public String getOfficePincode() { return employmentPincode; }
    public String getEmployerLandmark() { return employmentLandmark; }
    public void setEmployerLandmark(String value) { employmentLandmark = value; }
    /**
     * getEmployerLandline and getOfficePhone both read employmentLandlineNo; the employer mobile
     * number is a separate field.
     */
    public String getEmployerLandline() { return employmentLandlineNo; }
    public void setEmployerLandline(String value) { employmentLandlineNo = value; }
    public String getOfficePhone() { return employmentLandlineNo; }
    public String getEmployerMobile() { return employmentMobileNo; }
    public void setEmployerMobile(String value) { employmentMobileNo = value; }
    /**
     * The salaried organisation type aliases reach salariedType only; the self-employed type is
     * separate.
     */
    public String getSalariedOrganizationType() { return salariedType; }
    public void setSalariedOrganizationType(String value) { salariedType = value; }
    public String getDesignation() { return salariedDesignation; }
    public void setDesignation(String value) { salariedDesignation = value; }
    public String getDepartment() { return salariedDepartment; }
    public void setDepartment(String value) { salariedDepartment = value; }
    public String getGrossMonthlyIncome() { return salariedGrossMonthly; }
    public void setGrossMonthlyIncome(String value) { salariedGrossMonthly = value; }
    public String getNetMonthlyIncome() { return salariedNetMonthlyIncome; }
    public void setNetMonthlyIncome(String value) { salariedNetMonthlyIncome = value; }
    /**
     * getSalariedYears and getExperienceYears read years in the current job, not a total across
     * jobs; nothing here adds previous years.
     */
    public String getSalariedYears() { return salariedNoOfYearCurrentJob; }
    public void setSalariedYears(String value) { salariedNoOfYearCurrentJob = value; }
    public String getExperienceYears() { return salariedNoOfYearCurrentJob; }
    public String getPreviousEmploymentDetails() { return salariedPreviousEmploymentDetails; }
    public void setPreviousEmploymentDetails(String value) { salariedPreviousEmploymentDetails = value; }
    public String getCompanyName() { return salariedCompanyName; }
    public void setCompanyName(String value) { salariedCompanyName = value; }
    /**
     * The PreviousYears pair reaches salariedNoOfPreviousJob, stored as text like every count
     * here.
     */
    public String getPreviousYears() { return salariedNoOfPreviousJob; }
    public void setPreviousYears(String value) { salariedNoOfPreviousJob = value; }
    public String getSelfEmployedOrganizationType() { return selfEmployedType; }
    public void setSelfEmployedOrganizationType(String value) { selfEmployedType = value; }
    /**
     * getBusinessType returns selfEmployedType, the same text as getSelfEmployedOrganizationType.
     */
    public String getBusinessType() { return selfEmployedType; }
    public String getNatureOfBusiness() { return selfEmployedNatureOfBusiness; }
    public void setNatureOfBusiness(String value) { selfEmployedNatureOfBusiness = value; }
    public String getAnnualTurnover() { return selfEmployedAnnualTurnover; }
    public void setAnnualTurnover(String value) { selfEmployedAnnualTurnover = value; }
    /**
     * Employee count as text; an entry such as ten in words is stored as readily as 10.
     */
    public String getNumberOfEmployees() { return selfEmployedNoOfEmplyees; }
    public void setNumberOfEmployees(String value) { selfEmployedNoOfEmplyees = value; }
    public String getAnnualIncome() { return selfEmployedAnnualIncome; }
    public void setAnnualIncome(String value) { selfEmployedAnnualIncome = value; }
    /**
     * Years of business as text; no comparison with the salaried year fields is made.
     */
    public String getBusinessYears() { return selfEmployedNoOfYearsOfBusiness; }
    public void setBusinessYears(String value) { selfEmployedNoOfYearsOfBusiness = value; }
    public String getPreviousBusinessDetails() { return selfEmployedPreviousBusinessDetails; }
    public void setPreviousBusinessDetails(String value) { selfEmployedPreviousBusinessDetails = value; }
    /**
     * The Ref1 and Reference1 names reach the first reference group only; the Ref2 names below
     * never touch it.
     */
    public String getRef1Name() { return firstRefName; }
    public void setRef1Name(String value) { firstRefName = value; }
    public String getReference1Name() { return firstRefName; }
    public String getRef1Relationship() { return firstRefRelationship; }
    public void setRef1Relationship(String value) { firstRefRelationship = value; }
    public String getRef1FullAddress() { return firstRefAddress; }
    public void setRef1FullAddress(String value) { firstRefAddress = value; }
    public String getRef1City() { return firstRefCity; }
    public void setRef1City(String value) { firstRefCity = value; }
    public String getRef1Pincode() { return firstRefPincode; }
    public void setRef1Pincode(String value) { firstRefPincode = value; }
    public String getRef1TelOffice() { return firstRefOfficeTelNo; }
    public void setRef1TelOffice(String value) { firstRefOfficeTelNo = value; }
    /**
     * Reference1Phone is the office number; the residence number is read only through
     * getRef1TelResidence or getFirstRefResidenceTelNo.
     */
    public String getReference1Phone() { return firstRefOfficeTelNo; }
    public String getRef1TelResidence() { return firstRefResidenceTelNo; }
    public void setRef1TelResidence(String value) { firstRefResidenceTelNo = value; }
    /**
     * Second reference aliases: the Ref2 names read and write, the Reference2 names read only, all
     * on the second group's fields.
     */
    public String getRef2Name() { return secondRefName; }
    public void setRef2Name(String value) { secondRefName = value; }
    public String getReference2Name() { return secondRefName; }
    public String getRef2Relationship() { return secondRefRelationship; }
    public void setRef2Relationship(String value) { secondRefRelationship = value; }
    public String getReference2Relation() { return secondRefRelationship; }
    public String getRef2FullAddress() { return secondRefAddress; }
    public void setRef2FullAddress(String value) { secondRefAddress = value; }
    public String getReference2Address() { return secondRefAddress; }
    public String getRef2City() { return secondRefCity; }
    public void setRef2City(String value) { secondRefCity = value; }
    public String getReference2City() { return secondRefCity; }
    public String getRef2Pincode() { return secondRefPincode; }
    public void setRef2Pincode(String value) { secondRefPincode = value; }
    public String getReference2Pincode() { return secondRefPincode; }
    public String getRef2TelOffice() { return secondRefOfficeTelNo; }
    public void setRef2TelOffice(String value) { secondRefOfficeTelNo = value; }
    /**
     * Reference2Phone, like Reference1Phone, returns the office number.
     */
    public String getReference2Phone() { return secondRefOfficeTelNo; }
    public String getRef2TelResidence() { return secondRefResidenceTelNo; }
    public void setRef2TelResidence(String value) { secondRefResidenceTelNo = value; }

    // Sent by the submit call but held by no column: the form never collects them, so they go unset.
    public String getAccountNumber() { return null; }
    public String getBankName() { return null; }
    public String getBikeRegNumber() { return null; }
    public String getCoApplicantName() { return null; }
    public String getCoApplicantPan() { return null; }
    public String getCoApplicantPhone() { return null; }
    public String getGuarantorName() { return null; }
    public String getGuarantorPhone() { return null; }
    /**
     * getIfscCode, getAccountNumber and getBankName have no fields, so bank details cannot be
     * stored on this form.
     */
    public String getIfscCode() { return null; }
    public String getIncomeProofType() { return null; }
    public String getInsuranceAmount() { return null; }
    /**
     * Nominee values have no field, so all three nominee getters return null on every form.
     */
    public String getNomineeDob() { return null; }
    public String getNomineeName() { return null; }
    public String getNomineeRelation() { return null; }
    /**
     * No state field exists; employmentCity and permanentCity hold cities only, and nothing
     * derives a state from them.
     */
    public String getOfficeState() { return null; }
    public String getPermanentState() { return null; }
    public String getRemarks() { return null; }
    /**
     * No field holds this date; the date fields that do exist, customerDob and insuranceValidTill,
     * are not read here.
     */
    public String getSalaryDate() { return null; }
}
