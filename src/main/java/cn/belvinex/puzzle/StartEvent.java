package cn.belvinex.puzzle;

/**
 * Services of the host platform that the game asks for: ads, sharing, store links, rating, mail
 * and web pages. The launcher hands one in; the game checks it for null before each call.
 */
public interface StartEvent {

	String getversion();

	void share();

	void rateApp();

	void rateAppSelf();

	void mail();

	void html(String text);

	void link(String packageName);

	void setChapi();

	void setADLayoutParamsNo();

	void setADLayoutParamsTopM150();
}
