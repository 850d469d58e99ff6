/*
 * Holds a user's trade liquidity. The response carries one TradeLiquidityData with three category
 * totals, an overall total, a userId and four lists of TradeLiquidity points, each point a theDate
 * and a money value stored as long. The class does no arithmetic: totalMoney and each list are set
 * on their own and returned as given.
 */
package com.lorvono.ttwg.bean.response;

import java.util.List;

public class UserTradeLiquidityResponse extends BaseResponse{
	private TradeLiquidityData data;

	public TradeLiquidityData getData() {
		return data;
	}

	public void setData(TradeLiquidityData data) {
		this.data = data;
	}
	
	public class TradeLiquidityData{
		private long totalsaleMoney;
		private long totalShareMoney;
		private long totalRegMoney;
		
		/**
		 * Not computed from the three totals above; setting totalsaleMoney to 100 and
		 * totalShareMoney to 50 leaves totalMoney at 0 until setTotalMoney is called.
		 */
		private long totalMoney;
		private List<TradeLiquidity> accumulatedMoneyList;
		private List<TradeLiquidity> saleMoneyList; 
		private List<TradeLiquidity> shareMoneyList; 
		private List<TradeLiquidity> regMoneyList;
		
		private long userId;
	
		public long getTotalMoney() {
			return totalMoney;
		}

		public void setTotalMoney(long totalMoney) {
			this.totalMoney = totalMoney;
		}
		
		public long getTotalRegMoney() {
			return totalRegMoney;
		}

		public void setTotalRegMoney(long totalRegMoney) {
			this.totalRegMoney = totalRegMoney;
		}

		public long getTotalShareMoney() {
			return totalShareMoney;
		}

		public void setTotalShareMoney(long totalShareMoney) {
			this.totalShareMoney = totalShareMoney;
		}

		public long getTotalsaleMoney() {
			return totalsaleMoney;
		}

		public void setTotalsaleMoney(long totalsaleMoney) {
			this.totalsaleMoney = totalsaleMoney;
		}
		
		/**
		 * Returns the stored List itself, so a caller's edits change this object; it is null if
		 * never set.
		 */
		public List<TradeLiquidity> getAccumulatedMoneyList() {
			return accumulatedMoneyList;
		}

		public void setAccumulatedMoneyList(
				List<TradeLiquidity> accumulatedMoneyList) {
			this.accumulatedMoneyList = accumulatedMoneyList;
		}

		public List<TradeLiquidity> getSaleMoneyList() {
			return saleMoneyList;
		}

		public void setSaleMoneyList(List<TradeLiquidity> saleMoneyList) {
			this.saleMoneyList = saleMoneyList;
		}

		public List<TradeLiquidity> getShareMoneyList() {
			return shareMoneyList;
		}

		public void setShareMoneyList(List<TradeLiquidity> shareMoneyList) {
			this.shareMoneyList = shareMoneyList;
		}

		public List<TradeLiquidity> getRegMoneyList() {
			return regMoneyList;
		}

		public void setRegMoneyList(List<TradeLiquidity> regMoneyList) {
			this.regMoneyList = regMoneyList;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}
		
		/**
		 * Non-static inner class of TradeLiquidityData, so each point is created through a data
		 * instance, as in data.new TradeLiquidity().
		 */
		public class TradeLiquidity{
			/**
			 * Kept as a raw long and never interpreted here.
			 */
			private long theDate;
			private long money;
			public long getMoney() {
				return money;
			}
			public void setMoney(long money) {
				this.money = money;
			}
			public long getTheDate() {
				return theDate;
			}
			public void setTheDate(long theDate) {
				this.theDate = theDate;
			}
			
		}
	}
}
