package com.belravel.nativemedia;

public final class R {
	private R() {}

	public static final class drawable {
		public static int ycxrm_ic_launcher = 0x7f080965;

		private drawable() {}
	}
	public static final class string {
		public static int app_name = 0x7f150327;
		
		private string() {}
	}
	public static final class style {
		public static int AppBaseTheme = 0x7f16000c;

		public static int AppTheme = 0x7f16000d;

		private style() {}
	}
}
