/*
 * Holds the reply to an order request as public fields: state, message, then a data block whose
 * channel part splits into net, coupon and balance payment, each pairing a channel name with a
 * channel-data wrapper holding channel ids.
 */
package com.telnoren.finance.counter.http.response;

/**
 * 下单接口应答包
 */
public class PayorderResponse extends BaseResponse {

	public int state;
	public String msg;
	public ResponseData data;

	/**
	 * Unlike the other nested types this one is not static, so an instance exists only through an
	 * enclosing PayorderResponse.
	 */
	public class ResponseData extends BaseResponse {
		public String quotaKey;
		public ChannelInfo channel;
		public String fundType;
		public String data;
	}

	static public class ChannelInfo extends BaseResponse {
		public NetPay netpay;
		public CouponPay coupon;//红包
		public BalancePay balance;//余额
	}
	static public class NetPay extends BaseResponse{
		public String channelName;
		public NetChannelData channelData;
	}
	static public class NetChannelData extends BaseResponse{



		public WxpayApp WXPAYAPP;

		public Ali ALIPAYAPP;



	}

	static public class Coupon extends BaseResponse{
		public String channelId;
	}



	static public class Balance extends BaseResponse{
		public String channelId;
	}

	static public class Ali extends BaseResponse{
		public String channelId;
		/**
		 * Limits stay text, so numeric comparison needs parsing first.
		 */
		public String channelMinimum;
		public String channelCeiling;
	}

	static public class WxpayApp extends BaseResponse{
		public String channelId;
		public String channelMinimum;
		public String channelCeiling;

	}

	static public class BalancePay  extends BaseResponse{
		public String channelName;
		public BalanceChannelData channelData ;
	}
	static public class BalanceChannelData extends BaseResponse{
		public Balance balance;
	}
	static public class CouponPay  extends BaseResponse{
		public String channelName;
		public CouponChannelData channelData ;
	}
	static public class CouponChannelData extends BaseResponse{
		public Coupon coupon;
	}






	
}
