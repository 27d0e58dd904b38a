package extensions.webview;

public final class R {
	private R() {
	}

	public static final class drawable
	{
		public static int close = 0x7f0800f0;

		private drawable() {
		}
	}

	public static final class id
	{
		public static int webViewPlaceholder = 0x7f0a023d;

		private id() {
		}
	}

	public static final class layout
	{
		public static int activity_web_view_floating = 0x7f0d001d;
		public static int activity_web_view_fullscreen = 0x7f0d001e;

		private layout() {
		}
	}

	public static final class style
	{
		public static int FloatingActivityTheme = 0x7f1300fa;

		private style() {
		}
	}

}
