/*
 * Carries a user's fortune figures: the response holds one UserFortune, a Serializable inner bean
 * of stored amounts and points. Ten fields are long, and two, rankPoints and shareAcquir, are int.
 * Every accessor simply stores or returns its field with no arithmetic, so no value is derived
 * from another. The getters and setters are listed in a different order from the fields, so match
 * them by name.
 */
package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class UserFortuneResponse extends BaseResponse{
	/**
	 * Null until setData runs.
	 */
	private UserFortune data;

	public UserFortune getData() {
		return data;
	}

	public void setData(UserFortune data) {
		this.data = data;
	}
	
	/**
	 * Non-static inner class, so it keeps a reference to its enclosing UserFortuneResponse and can
	 * only be created through one, as in response.new UserFortune().
	 */
	public class UserFortune implements Serializable{
		/**
		 * Unset long fields stay 0, so a zero here may also mean the value was never set.
		 */
		private long balance;
		private long frozenSaleincome;
		private long allincomeSale;
		private long allincomeReg;
		private long allincomeShare;
		private long accumulatedMoney;
		private long frozenRankPoints;
		private long fundPool;
		private long fundFrozen;
		private int shareAcquir;
		private long allincomeShareSale;
		/**
		 * Held as int, so a long amount must be narrowed before it is passed to setRankPoints; a
		 * value above 2147483647 would wrap when cast.
		 */
		private int rankPoints;
		
		public int getRankPoints() {
			return rankPoints;
		}
		public void setRankPoints(int rankPoints) {
			this.rankPoints = rankPoints;
		}
		public long getAllincomeShareSale() {
			return allincomeShareSale;
		}
		public void setAllincomeShareSale(long allincomeShareSale) {
			this.allincomeShareSale = allincomeShareSale;
		}
		public long getAccumulatedMoney() {
			return accumulatedMoney;
		}
		public void setAccumulatedMoney(long accumulatedMoney) {
			this.accumulatedMoney = accumulatedMoney;
		}
		public long getAllincomeReg() {
			return allincomeReg;
		}
		public void setAllincomeReg(long allincomeReg) {
			this.allincomeReg = allincomeReg;
		}
		public long getAllincomeSale() {
			return allincomeSale;
		}
		public void setAllincomeSale(long allincomeSale) {
			this.allincomeSale = allincomeSale;
		}
		public long getAllincomeShare() {
			return allincomeShare;
		}
		public void setAllincomeShare(long allincomeShare) {
			this.allincomeShare = allincomeShare;
		}
		public long getBalance() {
			return balance;
		}
		public void setBalance(long balance) {
			this.balance = balance;
		}
		public long getFrozenRankPoints() {
			return frozenRankPoints;
		}
		public void setFrozenRankPoints(long frozenRankPoints) {
			this.frozenRankPoints = frozenRankPoints;
		}
		public long getFrozenSaleincome() {
			return frozenSaleincome;
		}
		public void setFrozenSaleincome(long frozenSaleincome) {
			this.frozenSaleincome = frozenSaleincome;
		}
		public long getFundFrozen() {
			return fundFrozen;
		}
		public void setFundFrozen(long fundFrozen) {
			this.fundFrozen = fundFrozen;
		}
		public long getFundPool() {
			return fundPool;
		}
		public void setFundPool(long fundPool) {
			this.fundPool = fundPool;
		}
		public int getShareAcquir() {
			return shareAcquir;
		}
		public void setShareAcquir(int shareAcquir) {
			this.shareAcquir = shareAcquir;
		}
		
	}
}
