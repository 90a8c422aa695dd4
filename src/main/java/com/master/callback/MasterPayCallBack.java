package com.master.callback;

import android.os.Bundle;

/**
 * 支付回调, 成功时Bundle中带有key_trade_id
 */
public interface MasterPayCallBack extends MasterCallBack<Bundle> {
}
