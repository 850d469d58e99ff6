package com.lorvono.bean;

/** A donation project as the donation record list passes it on. */
public class ProjectInfo implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String projectName;
	private String pageImage;
	private String benefitName;
	private String benefitAddress;
	private String benefitBirthday;
	private String donationDeadline;
	private String simpleDesc;
	private String description;
	private String finalStatus;
	private String status;
	private String targetAmount;
	private String alreadyAmount;
	private String participantsNum;
	private String shareNum;
	private String originator;
	private String receiver;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getPageImage() {
		return pageImage;
	}

	public void setPageImage(String pageImage) {
		this.pageImage = pageImage;
	}

	public String getBenefitName() {
		return benefitName;
	}

	public void setBenefitName(String benefitName) {
		this.benefitName = benefitName;
	}

	public String getBenefitAddress() {
		return benefitAddress;
	}

	public void setBenefitAddress(String benefitAddress) {
		this.benefitAddress = benefitAddress;
	}

	public String getBenefitBirthday() {
		return benefitBirthday;
	}

	public void setBenefitBirthday(String benefitBirthday) {
		this.benefitBirthday = benefitBirthday;
	}

	public String getDonationDeadline() {
		return donationDeadline;
	}

	public void setDonationDeadline(String donationDeadline) {
		this.donationDeadline = donationDeadline;
	}

	public String getSimpleDesc() {
		return simpleDesc;
	}

	public void setSimpleDesc(String simpleDesc) {
		this.simpleDesc = simpleDesc;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFinalStatus() {
		return finalStatus;
	}

	public void setFinalStatus(String finalStatus) {
		this.finalStatus = finalStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTargetAmount() {
		return targetAmount;
	}

	public void setTargetAmount(String targetAmount) {
		this.targetAmount = targetAmount;
	}

	public String getAlreadyAmount() {
		return alreadyAmount;
	}

	public void setAlreadyAmount(String alreadyAmount) {
		this.alreadyAmount = alreadyAmount;
	}

	public String getParticipantsNum() {
		return participantsNum;
	}

	public void setParticipantsNum(String participantsNum) {
		this.participantsNum = participantsNum;
	}

	public String getShareNum() {
		return shareNum;
	}

	public void setShareNum(String shareNum) {
		this.shareNum = shareNum;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
}
