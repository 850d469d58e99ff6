package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class AccountInfoResponse extends BaseResponse {

    private AccountInfo data;

    public AccountInfo getData() {
        return data;
    }

    /**
     * Epoch milliseconds as a decimal string, e.g. "631152000000".
     */
    public class AccountInfo implements Serializable {

        private long userId;
        private String nickName;
        private String photoUrl;
        private String contactNum;
        private int gender;
        private String birthday;
        private MemberSampleBo memberSampleBo;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getContactNum() {
            return contactNum;
        }

        public void setContactNum(String contactNum) {
            this.contactNum = contactNum;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public MemberSampleBo getMemberSampleBo() {
            return memberSampleBo;
        }

        public class MemberSampleBo implements Serializable {

            private long groupId;
            private int roleType;
            private int infoStatus;

            public long getGroupId() {
                return groupId;
            }

            public int getRoleType() {
                return roleType;
            }

            public int getInfoStatus() {
                return infoStatus;
            }

            public void setInfoStatus(int infoStatus) {
                this.infoStatus = infoStatus;
            }
        }
    }
}
