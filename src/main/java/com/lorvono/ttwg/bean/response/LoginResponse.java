/*
 * Login response that carries the logged-in user in data. User holds the mobile number, login
 * status, user id and user type, plus a MemberSampleBo with group, role and hierarchy fields. Both
 * nested classes are non-static inner classes, so each instance needs an enclosing LoginResponse.
 * All values are stored and returned unchanged.
 */
package com.lorvono.ttwg.bean.response;

public class LoginResponse extends BaseResponse {

    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }


    public class User {
        //手机号
        private String mobileNum;
        //登录状态
        private int loginStatus;
        //用户ID
        private int userId;
        //用户类型
        private int userType;
        /**
         * Null unless set, so callers must check it before reading group or role data.
         */
        private MemberSampleBo memberSampleBo;

        public String getMobileNum() {
            return mobileNum;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }

        public int getLoginStatus() {
            return loginStatus;
        }

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        /**
         * userId is an int here, while other responses in this package hold user ids as long, so
         * this field cannot hold values beyond the int range.
         */
        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public MemberSampleBo getMemberSampleBo() {
            return memberSampleBo;
        }

        public void setMemberSampleBo(MemberSampleBo memberSampleBo) {
            this.memberSampleBo = memberSampleBo;
        }
    }

    public class MemberSampleBo {

        //分组ID
        private long groupId;
        //角色类型
        private int roleType;
        /**
         * Stored independently of parentId and superId; nothing here checks that a top-level
         * member has no parent.
         */
        private boolean isTopLevel;
        private long parentId;
        private long superId;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public boolean isTopLevel() {
            return isTopLevel;
        }

        public void setIsTopLevel(boolean isTopLevel) {
            this.isTopLevel = isTopLevel;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public long getSuperId() {
            return superId;
        }

        public void setSuperId(long superId) {
            this.superId = superId;
        }
    }
}
