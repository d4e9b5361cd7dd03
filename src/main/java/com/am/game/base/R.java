package com.am.game.base;

import com.am.activity.tools.L10n;

import javax.microedition.lcdui.Font;

public class R {

	public static final Font myFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);

	public static final Font smalFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);

	public static final Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);

	public static final String BG = "/fon/bg.jpg";
	public static final String BG2 = "/fon/bg.jpg";

	public static final String PATH_TO_HELP = "/text/help.txt";

	public static final String HELP_PIC = "/b_help.png";

	public static final String ABOUT_PIC = "/b_info.png";

	public static final String PATH_TO_TEXT_RESOURCES = "/text/strings.txt";

	public static final String EXIT = "/b_close.png";

	public static final String FEEDBACK = L10n.get("FEEDBACK");

	public static final String BACK = L10n.get("BACK");

	public static final String GAME_OVER_STR = L10n.get("GAME_OVER");

	public static final String POINTS_STR = L10n.get("POINTS");

	public static final String SCORES_STR1 = L10n.get("SCORES1");

	public static final String SCORES_STR2 = L10n.get("SCORES2");

	public static final String BACK2 = "/back2.jpg";

	public static final String BACK_BG = "/back.jpg";

	public static final String BACK_BTN = "/b_back.png";

	public static final String LOGO = "/logo.png";

	public static final String B_PLAY = "/b_play.png";

	public static final String IMG_STONE1 = "/stone1.png";

	public static final String IMG_STONE2 = "/stone2.png";

	public static final String IMG_WINZONE = "/winzone.png";

	public static final String SWEEP_IMG = "/sweep.png";

	public static final String END_STR = L10n.get("END_STR");

	public static final String STONES1 = L10n.get("STONES1");
	public static final String STONES2 = L10n.get("STONES2");

}
