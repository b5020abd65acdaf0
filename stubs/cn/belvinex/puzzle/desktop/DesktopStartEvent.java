package cn.belvinex.puzzle.desktop;

import cn.belvinex.puzzle.StartEvent;

/**
 * STAND-IN for the phone host's services (ads, share sheet, store links, rating, mail, web
 * pages), which a desktop build does not have. Each request is printed as one line with its
 * argument; getversion() answers the build's version, which the pom hands on as
 * the system property game.version.
 */
public class DesktopStartEvent implements StartEvent {

	protected void log(String request) {
		System.out.println("StartEvent: " + request);
	}

	@Override
	public String getversion() {
		return System.getProperty("game.version");
	}

	@Override
	public void share() {
		log("share");
	}

	@Override
	public void rateApp() {
		log("rateApp");
	}

	@Override
	public void rateAppSelf() {
		log("rateAppSelf");
	}

	@Override
	public void mail() {
		log("mail");
	}

	@Override
	public void html(String text) {
		log("html " + text);
	}

	@Override
	public void link(String packageName) {
		log("link " + packageName);
	}

	@Override
	public void setChapi() {
		log("setChapi");
	}

	@Override
	public void setADLayoutParamsNo() {
		log("setADLayoutParamsNo");
	}

	@Override
	public void setADLayoutParamsTopM150() {
		log("setADLayoutParamsTopM150");
	}
}
