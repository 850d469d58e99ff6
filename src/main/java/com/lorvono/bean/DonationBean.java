package com.lorvono.bean;

/** A donation project, as the donation screens pass it on. */
public class DonationBean implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String name;
	private String birthDate;
	private String address;
	private String description;
	private String imageUrl;
	private String initiator;
	private String receiver;
	private String targetAmount;
	private String raisedAmount;
	private String participantCount;
	private String shareCount;
	private String endDate;
	private String status;
	private String enableState;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getInitiator() {
		return initiator;
	}

	public void setInitiator(String initiator) {
		this.initiator = initiator;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getTargetAmount() {
		return targetAmount;
	}

	public void setTargetAmount(String targetAmount) {
		this.targetAmount = targetAmount;
	}

	public String getRaisedAmount() {
		return raisedAmount;
	}

	public void setRaisedAmount(String raisedAmount) {
		this.raisedAmount = raisedAmount;
	}

	public String getParticipantCount() {
		return participantCount;
	}

	public void setParticipantCount(String participantCount) {
		this.participantCount = participantCount;
	}

	public String getShareCount() {
		return shareCount;
	}

	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEnableState() {
		return enableState;
	}

	public void setEnableState(String enableState) {
		this.enableState = enableState;
	}
}
