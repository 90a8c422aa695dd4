package com.fenbetra.mbzj;

/**
 * 资源映射
 * 
 *
 */
public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int icon = 0x7f020000;
		public static final int netease_mpay__assistant_background = 0x7f020001;
		public static final int screen_background_dark_transparent = 0x7f020002;
	}

	public static final class id {
		public static final int btn_master_cancel = 0x7f05000d;
		public static final int btn_master_code_cancel = 0x7f050011;
		public static final int btn_master_code_enter = 0x7f050010;
		public static final int btn_master_enter = 0x7f05000c;
		public static final int et_master_bank = 0x7f050008;
		public static final int et_master_code = 0x7f05000f;
		public static final int et_master_id = 0x7f050009;
		public static final int et_master_name = 0x7f05000a;
		public static final int et_master_phone = 0x7f05000b;
		public static final int ll_master_card = 0x7f050007;
		public static final int ll_master_code = 0x7f05000e;
		public static final int master_account = 0x7f050001;
		public static final int master_cancel = 0x7f050004;
		public static final int master_login = 0x7f050003;
		public static final int master_login_explain = 0x7f050005;
		public static final int master_login_title = 0x7f050000;
		public static final int master_pwd = 0x7f050002;
		public static final int tv_master_pay_info = 0x7f050006;
	}

	public static final class layout {
		public static final int master_ui_login = 0x7f030000;
		public static final int master_ui_pay = 0x7f030001;
		public static final int master_ui_splash = 0x7f030002;
	}

	public static final class string {
		public static final int app_name = 0x7f040010;
		public static final int master_cancel = 0x7f040006;
		public static final int master_enter = 0x7f040008;
		public static final int master_login = 0x7f040005;
		public static final int master_login_account = 0x7f040003;
		public static final int master_login_explain = 0x7f040007;
		public static final int master_login_pwd = 0x7f040004;
		public static final int master_login_switch_title = 0x7f040002;
		public static final int master_login_title = 0x7f040001;
		public static final int master_pay_card_number = 0x7f04000b;
		public static final int master_pay_code = 0x7f04000f;
		public static final int master_pay_id = 0x7f04000c;
		public static final int master_pay_name = 0x7f04000d;
		public static final int master_pay_perfect_card_info = 0x7f04000a;
		public static final int master_pay_phone = 0x7f04000e;
		public static final int master_pay_verify_info = 0x7f040009;
		public static final int master_splash = 0x7f040000;
	}
}
