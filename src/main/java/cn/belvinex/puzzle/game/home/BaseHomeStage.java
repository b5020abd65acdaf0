/*
 * Builds the home-screen stage of the puzzle game on a fixed 1024x576 virtual canvas, in two
 * phases. The constructor sets the viewport and calls load, which creates the label font and
 * Screen0 and queues every image and sound path with its type through game.loadPic or
 * game.am.load. init runs later: it fetches those same paths back, builds the Image actors with
 * their positions and endless scale pulses, and then hands control to Screen0 through
 * game.setScreen. init depends on load having run first on the same instance, because load creates
 * s0 and queues everything init reads. The class also carries the user agreement and privacy
 * policy texts as static HTML-like strings.
 */
package cn.belvinex.puzzle.game.home;

import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.StageP;
import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.ArrayList;

/**
 * Actor fields stay null until init assigns them; only starList exists from construction.
 */
public class BaseHomeStage extends StageP {
	public Stage stage;
	Image shouye_buttom_begin_01;
	Image shouye_buttom_share;
	Image shouye_balloon;
	Image bg;
	/**
	 * Created empty with the instance; each init call appends 30 entries rather than replacing the
	 * list.
	 */
	ArrayList<Image> starList = new ArrayList<Image>();
	Image shouye_buttom_agreement;
	Image shouye_buttom_privacy;
	Image pingfeng_01, pingfeng_02;
	Image mail;// 联系我们
	Image privacy_policy_word;// 隐私政策
	Image user_agreement_word;// 用户协议
	/**
	 * Built by getImage in init, so each has linear filtering, clamped wrapping and a centered
	 * origin.
	 */
	Image back_buttom_transparent, agreement_buttom, renew_bottom, disagree_buttom;
	Image nobg;
	Sound fruitwater;
	/**
	 * Built once in load from the home font; init reuses it for the version label.
	 */
	Label.LabelStyle labelStyle;
	Label labelversion;

	Group groupVersion;
	/**
	 * Leaves game, the viewport and the queued entries untouched; nothing here prepares the
	 * instance for init.
	 */
	public BaseHomeStage() {
	}

	/**
	 * Order matters: game must be stored before load, which calls game.loadPic and game.am.load on
	 * it.
	 */
	public BaseHomeStage(KidsPuzzleGame192 game) {
		this.game = game;
		// Fixed 1024x576 virtual size with Scaling.stretch, so the window aspect ratio is ignored
		// and content is distorted rather than letterboxed.
		setViewport(new ScalingViewport(Scaling.stretch, 1024, 576, new OrthographicCamera()));
		// The true flag centers the camera on the virtual area, so world point (0,0) maps to the
		// window's lower-left corner and the coordinates used in init line up with the 1024x576
		// bounds.
		getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		load();
	}

	/**
	 * Only queues entries; nothing queued here is read back in this method, so the matching get
	 * calls wait for init.
	 */
	private void load() {
		System.out.println("dfdfd");
		// Resets the inherited isload flag before anything is queued.
		isload = false;
		// The font is built directly from its .fnt and page files rather than queued, so
		// labelStyle is usable at once; false keeps the glyphs unflipped for the default y-up
		// camera.
		BitmapFont font = new BitmapFont(Gdx.files.internal("data/homefnt.fnt"), Gdx.files.internal("data/homefnt.png"),
				false);
		labelStyle = new Label.LabelStyle(font, font.getColor());
		// Screen0 is created here with a reference to this stage, but it is only shown at the end
		// of init.
		s0 = new Screen0(this);
		// These three go through game.loadPic and are read back with game.getPic; the rest use
		// game.am.load with an explicit type, and init must repeat the same path and type when it
		// calls get or getImage.
		game.loadPic("data/shouye_bg.jpg");
		game.loadPic("data/shouye_buttom_begin_01.png");
		game.loadPic("data/shouye_buttom_share.png");
		game.am.load("data/shouye_balloon.png", Texture2.class);
		game.am.load("data/shouye_star_2.png", Texture2.class);
		// Queued as Texture, not Texture2; no get call in this class reads this path.
		game.am.load("data/version.png", Texture.class);
		game.am.load("pingfeng_01.png", Texture2.class);
		game.am.load("pingfeng_02.png", Texture2.class);
		game.am.load("data/fruitwater.mp3", Sound.class);
		// These three are queued as plain Texture, matching the Texture.class get calls at the
		// start of init.
		game.am.load("shouye_buttom_agreement.png", Texture.class);
		game.am.load("shouye_buttom_privacy.png", Texture.class);
		game.am.load("mail.png", Texture.class);
		// Every py/ entry is Texture2 because init reads each one through getImage, which asks for
		// Texture2.
		game.am.load("py/agreement_buttom_en.png", Texture2.class);
		game.am.load("py/buttom_no.png", Texture2.class);
		game.am.load("py/nobg.png", Texture2.class);
		game.am.load("py/privacy_policy_word.jpg", Texture2.class);
		game.am.load("py/user_agreement_word.jpg", Texture2.class);
		game.am.load("py/renew_bottom.png", Texture2.class);
		game.am.load("py/back_buttom_transparent.png", Texture2.class);

	}

	/**
	 * Turns the entries queued by load into actors and finally shows s0, so it assumes load ran
	 * first on this instance.
	 */
	public void init() {
		game.setLoadFalse();
		shouye_buttom_agreement = new Image(MyUtil.setFilter(game.am.get("shouye_buttom_agreement.png", Texture.class)));
		shouye_buttom_privacy = new Image(MyUtil.setFilter(game.am.get("shouye_buttom_privacy.png", Texture.class)));
		mail = new Image(MyUtil.setFilter(game.am.get("mail.png", Texture.class)));

		// The version label exists only when game.se is set; otherwise labelversion stays null.
		if (game.se != null) {
			labelversion = new Label("版本：" + game.se.getversion(), labelStyle);
			// x is the virtual width minus the agreement button's width, so a 120-pixel button
			// puts the label at x = 904, y = 0, the bottom edge; the agreement image must already
			// be built above.
			labelversion.setPosition(1024 - shouye_buttom_agreement.getWidth(), 0);
		}
		pingfeng_01 = new Image(MyUtil.setFilter(game.am.get("pingfeng_01.png", Texture2.class)));
		pingfeng_02 = new Image(MyUtil.setFilter(game.am.get("pingfeng_02.png", Texture2.class)));
		// Centered on the 1024x576 canvas: a 600x400 image lands at ((1024-600)/2, (576-400)/2) =
		// (212, 88).
		pingfeng_02.setPosition((1024 - pingfeng_02.getWidth()) / 2,
				(576 - pingfeng_02.getHeight()) / 2);
		pingfeng_01.setPosition(0, 0);
		// Centering the origin makes the endless 1.0 to 1.1 pulse, one second each way, grow from
		// the middle of the image instead of from its lower-left corner.
		pingfeng_01.setOrigin(Align.center);
		pingfeng_01.addAction(Actions
				.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1f), Actions.scaleTo(1f, 1f, 1f))));

		shouye_balloon = new Image(MyUtil.setFilter(game.am.get("data/shouye_balloon.png", Texture2.class)));

		// Thirty separate Image actors share one star texture; separate actors are needed because
		// one actor holds only one position and one set of actions.
		for (int i = 0; i < 30; i++) {
			starList.add(new Image(MyUtil.setFilter(game.am.get("data/shouye_star_2.png", Texture2.class))));
		}

		bg = new Image(game.getPic("data/shouye_bg.jpg"));
		shouye_buttom_begin_01 = new Image(game.getPic("data/shouye_buttom_begin_01.png"));
		// (400, 55) is the lower-left corner before scaling; the origin set next is half the width
		// and height, so the 1.2 pulse (0.5 s up, 0.5 s down, one second per cycle) expands around
		// the button's center.
		shouye_buttom_begin_01.setPosition(400, 55);
		shouye_buttom_begin_01.setOrigin(shouye_buttom_begin_01.getWidth() / 2, shouye_buttom_begin_01.getHeight() / 2);
		shouye_buttom_begin_01.addAction(Actions
				.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));
		shouye_buttom_share = new Image(game.getPic("data/shouye_buttom_share.png"));
		// The 1.3 scale is applied about the origin set next; scale and origin are both read when
		// the actor is drawn, so their order here does not change the result.
		shouye_buttom_share.setScale(1.3f);
		shouye_buttom_share.setOrigin(shouye_buttom_share.getWidth() / 2, shouye_buttom_share.getHeight() / 2);
		shouye_buttom_share.setPosition(932.3f, 479.3f);
		// Tapping share does nothing when game.se is null; otherwise it delegates to
		// game.se.share.
		shouye_buttom_share.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.se != null) {
					game.se.share();
				}
			}
		});
		fruitwater = game.am.get("data/fruitwater.mp3", Sound.class);

		// Each of these goes through getImage, which also changes filter and wrap on the shared
		// texture object.
		privacy_policy_word = getImage("py/privacy_policy_word.jpg");
		user_agreement_word = getImage("py/user_agreement_word.jpg");
		back_buttom_transparent = getImage("py/back_buttom_transparent.png");
		agreement_buttom = getImage("py/agreement_buttom_en.png");
		renew_bottom = getImage("py/renew_bottom.png");
		disagree_buttom = getImage("py/buttom_no.png");
		nobg = getImage("py/nobg.png");

		// Kept as the last step so every field above is assigned before s0 becomes the active
		// screen.
		game.setScreen(s0);
	}

	/**
	 * Assigned in load, so it is non-null only on instances built with the game constructor.
	 */
	Screen s0;

	/**
	 * Looks up a Texture2 by path, sets linear filtering and clamp-to-edge wrapping on that
	 * texture, and returns a new Image sized to it. Filter and wrap belong to the texture object,
	 * so every other Image drawn from the same path sees the change too.
	 */
	public Image getImage(String path) {
		Texture texture = game.am.get(path, Texture2.class);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		texture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
		Image image = new Image(texture);
		// A centered origin lets callers scale or rotate the image around its middle without
		// setting the origin themselves.
		image.setOrigin(Align.center);
		return image;
	}

	/**
	 * User agreement text as an HTML fragment: an h4 title, then paragraphs separated by <br>
	 * tags, with newline characters between source lines. Being static, it can be read without any
	 * stage instance.
	 */
	public static String yonghuxieyi = "<h4>用户协议</h4>\n"
			+ "请用户仔细阅读以下用户许可授权协议，如果您不同意本协议，就不能使用软件。 星河互动工作室（以下简称星河工作室）将本软件程序的最终使用许可权授予您。但您必须向星河工作室作出以下保证：\n"
			+ "\n"
			+ "<br>本《用户许可协议》(以下简称《 协议》)是您(个人或单一机构团体)与上述  软件(以下称\"软件\"或\"软件产品\")版权所有人星河工作室之间的法律协议。 在您使用本软件产品之前，请务必阅读此《协议》， 任何与《协议》有关的软件、电子文档等都应是按本协议的条款而授予您的，同时本《协议》亦适用于任何有关本软件产品的后期发行和升级。 您一旦安装、使用本软件产品，即表示您同意接受本《协议》各项条款的约束。本软件产品受著作权法及国际著作权条约和其它知识产权法及条约的保护。 本软件产品只许可使用，而不出售，不得用于商业目的的活动之中。\n"
			+ "\n" + "<br>一、软件产品保护条款\n" + "<br>1. 许可与限制： \n" + "<br>授权：星河授权用户进行产品的安装和使用：您可安装无限制数量的本软件产品来使用 \n"
			+ "<br>限制：用户须知，除本协议明确授权的许可和权利外，星河未授予用户任何其它许可和权利。比如对许可软件进行分发、复制、反向工程、反编译或反汇编。 任何组织或个人未经星河互动工作室授权而利用软件以任何方式为公众服务并同时满足其自身特定目的而分发、复制和传播本软件产品， 均被视为侵权，星河有权用法律手段进行追究。\n"
			+ "<br>2. 终止： 如您未遵守本《协议》的各项条件，本《协议》自行终止。 个别授权： 如有任何组织或个人利用本软件以任何方式为公众服务并同时满足其自身特定目的而分发、复制和传播本软件产品，均须得到版权人授权同意后方可进行，否则视为侵权。\n"
			+ "<br>3. 知识产权 商业标识： 本《协议》不授予您由版权人星河互动工作室所拥有的商标、商号或其他体现本方商业表征的商业标识（“商业标识”）的任何权利。 软件产品(包括但不限于本软件产品中所含的任何图象、声音、动画、文字和程序)及本软件产品的任何附加产品的一切所有权和知识产权，均由版权人星河互动工作室拥有。 本《协议》不授予您使用这些内容的权利。\n"
			+ "<br>4. 有限保证 无保证： 使用本软件产品涉及到Internet服务，可能会受到各个环节不稳定因素的影响，因此服务存在不可抗力、计算机病毒、黑客攻击、系统不稳定、 用户所在位置、用户关机、及其他任何技术、互联网络、通信线路原因等造成的服务中断或不能满足用户要求的风险。 用户须承担以上风险，星河互动工作室不承诺对因此导致用户不能搜索和下载文件、发送和接收信息等各项提供的服务承担任何的责任， 使用本软件产品由用户自己承担风险，在适用法律允许的最大范围内，星河工作室在任何情况下不就使用或者不能使用本软件产品所发生的特殊的、意外的非直接或者间接的损失承担赔偿责任， 即使已实现被告知此事件发生的可能性。 造成损失无责任： 在使用本软件产品存在有来自任何他人的包括威胁性、亵渎性、令人反感的、侵害个人隐私权、版权、或者非法的内容或者行为， 或对他人权利的侵犯（包括知识产权）的匿名或者署名的信息的风险。用户须承担以上风险，星河工作室对服务不作任何类型的担保和承诺，不论是明确的或者隐含的， 包括所有有关信息的真实性、适用性、适于某一特定用途、所有权和非侵权的默示担保和条件，对因此导致任何因用户不正当或非法使用服务产生的直接、间接、偶然、特殊、及后续的损害，不承担任何的责任。\n"
			+ "<br>二、用户使用须知 特别提醒用户，使用互联网必须遵守国家有关的政策和法律，如刑法、国家安全法、保密法、计算机信息系统安全保护条例，保护国家利益；保护国家安全。 对于违法或者不当使用互联网络而引起的一切责任，由用户负全部责任。\n"
			+ "<br>1. 用户应规范合法地使用系列软件，不得使用发送或者传播敏感信息或者违反国家法律制度的信息；用户不得使用发送或者传播虚假、骚扰性、侮辱性、恐吓性、 伤害性、挑衅性、庸俗性、淫秽色情性信息；用户不得在未经星河允许下进行买卖行为，拍卖行为，支付金钱及其他的类似行为；用户不得在未经星河允许下使用软件或软件的内容进行任何商业行为。\n"
			+ "<br>2. 用户使用软件时可能会被读取一些信息（比如基于网络的粗略位置、GPS位置、网络通信、手机状态、wifi状态等），这是由于产品本身已拥有中文、英语、 日语、法语、阿拉伯语、俄语等多国语言，以便于有针对性的开发个性化产品；iOS与android手机设备多样化，我们需要进行多种兼容性测试以保证用户能正常使用软件； 由于移动互联行业的特殊性，产品需要配合硬件的升级进行产品本身或者产品自身品质的升级，因此可能需要读取wifi来告知用户是否有升级产品出现， 如没有启动wifi则不提示.这样可以避免用户在不知情的情况下更新产品,造成不必要的流量损耗等等诸如此列的原因。承诺所读取到的任何信息，只被使用于软件的开发， 而不会透入给第三方（其它个人或公司），除非得到您的许可或法律或政府的强制规定。\n"
			+ "<br>3. 和大多数因特网软件一样，易受到各种安全问题的困扰，比如下载安装的其他软件或者文件中含有各种病毒，威胁到个人计算机上信息和数据的安全，进而威胁软件的使用等情况； 因此用户应加强个人资料保护意识，以免对个人生活或正常使用服务造成不必要的影响。\n"
			+ "<br>4. 青少年特别是13岁以下的儿童上网与使用系列软件应该在其家长或监护人指导下，正确学习使用软件，我们鼓励未满 13 岁儿童的家长和监护人定期检查和监控他们 使用电子邮件及参加其它在线活动的情况。\n"
			+ "<br>5. 用户不应散布对公司不利言论和诋毁形象的行为，情节恶劣者，有权上诉，并付诸法律。\n"
			+ "<br>6. 用户不得利用进行违反国家法律的活动，如有发现，星河工作室会应公安部门的要求，全力协助调查工作。\n"
			+ "<br>三、特别提醒用户注意，星河互动工作室对他人权利的侵犯（包括知识产权）不承担责任，且对任何第三方通过服务发送或在服务中包含的任何内容不承担责任。\n"
			+ "<br>四、法律适用 本协议条款应符合中华人民共和国法律法规的规定，用户和星河互动工作室一致同意接受中华人民共和国法律的管辖。当本协议条款与中华人民共和国法律相抵触时， 则这些条款将完全按法律规定重新解释或重新修订，而其它条款则依旧对星河互动工作室及用户产生法律效力\n"
			+ "<br>五、协议条款修改 星河互动工作室有权在必要时对本协议内容进行追加、变更、中止、终止。且该修改以符合国家法律法规的规定，并不侵害用户的合法权益为必要前提。 星河互动工作室协议条款一旦发生变动，将会在重要页面上提示修改内容。用户若不同意星河互动工作室改动的内容，可以主动停止与软件的下载与使用关系； 若用户继续享用星河互动工作室网络服务，则星河互动工作室有权视为该用户已接受该协议条款的变动并原意受变动后协议条款的约束。\n"
			+ "<br>六、协议生效 本协议发布在星河开发或者运营的软件上，用户选择使用软件时，则本协议即时生效。\n"
			+ "<br>七、星河互动工作室拥有对以上各项条款和内容的最终解释权。\n"
			+ "<br><br><br>星河互动工作室";

	/**
	 * Privacy policy text in the same markup style, mostly ending each item with <br> alone rather
	 * than a newline character.
	 */
	public static String yingsi = "<h4>隐私政策</h4>\n"
			+ "星河互动工作室（“星河”、“我们”或“我们的”）非常注重保护用户（“您”）的个人信息及隐私，我们深知个人信息对您的重要性，并将按照法律法规要求和业界成熟的安全标准，采取相应的安全保护措施来保护您的个人信息。我们希望通过本隐私政策向您清晰地介绍在使用我们的产品/服务时，我们如何处理您的个人信息，以及我们保护这些信息的方式。<br>"
			+ "【特别提示】请您在使用我们提供的各项产品/服务前，仔细阅读并充分理解本《隐私政策》（重点内容我们已将字体加粗请您特别关注）并作出相应选择。一旦您使用或继续使用我们的产品/服务时，即意味着您同意我们按照本隐私政策处理您的相关信息。<br>"
			+ "本隐私政策仅适用于我们所收集的您的个人信息，以及为您提供的服务和功能。并不适用于任何第三方对您的个人信息的收集，以及任何第三方提供的服务或第三方的信息使用规则。<br>"
			+ "一、我们收集的信息<br>"
			+ "个人信息是指以电子或者其他方式记录的能够单独或者与其他信息结合识别特定自然人身份或者反映特定自然人活动情况的各种信息。我们仅会出于本政策所述的以下目的，收集和使用您的个人信息：<br>"
			+ "1. 产品的正常运行所需或非必需权限<br>"
			+ "•   当您使用我们产品的相关服务时，为了保障软件与服务的正常运行，我们会收集您的硬件型号、操作系统版本号、国际移动设备识别码（IMEI）、国际移动用户识别码（IMSI）、网络设备硬件地址（MAC）、IP 地址、iOS广告标识符（IDFA)、软件版本号、网络接入方式及类型、操作日志信息（如服务故障信息），这类信息是为提供服务必须收集的基础信息。<br>"
			+ "•   读写外置存储信息。我们在应用第一次启动时，将会请求您授权读写外置存储信息权限。我们必须申请此权限，用于存储您在产品使用过程中产生的数据。另外存储用户个性化配置信息，缓存当前使用状态，提升下次启动速度和使用路径。<br>"
			+ "•   访问粗略位置和精准定位。第三方SDK所注册权限，根据用户位置，提供符合地方特色的个性化语言配置和广告推荐<br>"
			+ "2. 优化产品、服务及用户使用安全<br>"
			+ "•\t为帮助我们更好的了解您的使用情况，解决您在产品中出现的问题。我们可能记录网络日志信息，以及使用软件及相关服务的频率、崩溃数据、总体安装、使用情况、性能数据等信息。<br>"
			+ "3. 开展内部数据分析和研究，第三方SDK统计服务，改善我们的产品或服务<br>"
			+ "•\t我们收集数据是根据您与我们的互动和您所做出的选择，包括您的隐私设置以及您使用的产品和功能。以下是我们正在使用的SDK， 其中SDK代码内包含多种权限，但我们仅允许SDK使用查看WLAN连接、获取粗略位置、读写外置存储卡、读取手机状态和身份、检索正在运行的应用、权限。<br>"
			+ "•\tSDK中包含的权限代码如下所示（非使用权限）:<br>"
			+ "sdk名称\t包含权限代码<br>"
			+ "广点通:\t查看WLAN连接、获取粗略位置、获取精确位置、读取外置存储卡、写入外部存储卡、读取手机状态和身份、检索正在运行的应用<br>"
			+ "友盟组件化基础库:\t查看WLAN连接、使用蓝牙、获取粗略位置、获取精确位置、摄像头、读取外置存储卡、读取手机状态和身份、写入外部存储卡、检索正在运行的应用<br>"
			+ "腾讯浏览服务:\t查看WLAN连接、读取外置存储卡、写入外部存储卡、读取手机状态和身份<br>"
			+ "推啊:\t查看WLAN连接、获取粗略位置、获取精确位置、读取外置存储卡、写入外部存储卡、读取手机状态和身份<br>"
			+ "4. 为您提供安全保障<br>"
			+ "•\t为提高您使用我们提供的服务的安全性，更准确地预防钓鱼网站欺诈和木马病毒，我们可能会使用或整合您的个人信息以及我们的关联方、合作伙伴取得您授权或者依法共享的信息，根据您的使用习惯和常用软件信息等来综合判断您的账号及交易风险，包括验证身份，预防、发现、调查可能存在的欺诈、网络病毒、网络攻击等安全风险以及违反我们或关联方协议、政策或规则等行为，以保护您、其他用户、我们或关联方的合法权益，并记录一些我们认为有风险的链接(“URL”)。<br>"
			+ "5. 其他用途<br>"
			+ "•\t我们将信息用于本政策未载明的其他用途，或者将基于特定目的收集而来的信息用于其他目的时，会单独征求您的授权同意。<br>"
			+ "6. 请您知悉，以下情形中，我们收集、使用个人信息无需征得您的授权同意<br>"
			+ "•\t另外，根据相关法律法规及国家标准，以下情形中，我们可能会收集、使用您的相关个人信息无需征求您的授权同意：<br>"
			+ "o\t与国家安全、国防安全等国家利益直接相关的；与公共安全、公共卫生、公共知情等重大公共利益直接相关的；<br>"
			+ "o\t与犯罪侦查、起诉、审判和判决执行等直接相关的；<br>"
			+ "o\t出于维护您或其他个人的生命、财产、声誉等重大合法权益但又很难得到本人同意的；<br>"
			+ "o\t所收集的个人信息是您自行向社会公众公开的；<br>"
			+ "o\t从合法公开披露的信息中收集个人信息的，如合法的新闻报道、政府信息公开等渠道；<br>"
			+ "o\t根据您要求签订和履行合同所必需的；<br>"
			+ "o\t用于维护所提供的产品或服务的安全稳定运行所必需的，例如发现、处置产品或服务的故障；<br>"
			+ "o\t为开展合法的新闻报道所必需的；<br>"
			+ "o\t出于公共利益开展统计或学术研究所必要，且其对外提供学术研究或描述的结果时，对结果中所包含的个人信息进行去标识化处理的；<br>"
			+ "o\t法律法规规定的其他情形。<br>"
			+ "二、我们如何共享、转让、公开披露您的个人信息<br>"
			+ "1. 共享个人信息<br>"
			+ "我们不会将您的个人信息转让给任何公司、组织和个人，但以下情况除外：<br>"
			+ "•\t在获取明确同意的情况下转让：获得您的明确同意后，我们会向其他方转让您的个人信息；<br>"
			+ "•\t在涉及合并、收购或破产清算时，如涉及到个人信息转让，我们会在要求新的持有您个人信息的公司、组织继续受此隐私政策的约束，否则我们将要求该公司、组织重新向您征求授权同意。<br>"
			+ "•\t基于法定情形下：根据法律法规的规定、诉讼争议解决需要，或行政、司法等有权机关依法提出的要求。<br>"
			+ "2. 转让个人信息<br>"
			+ "我们不会将您的个人信息转让给任何公司、组织和个人，但以下情况除外：<br>"
			+ "•\t在获取明确同意的情况下转让：获得您的明确同意后，我们会向其他方转让您的个人信息。<br>"
			+ "•\t在涉及合并、收购或破产清算时，如涉及到个人信息转让，我们会在要求新的持有您个人信息的公司、组织继续受此隐私政策的约束，否则我们将要求该公司、组织重新向您征求授权同意。<br>"
			+ "3. 公开披露个人信息<br>"
			+ "我们仅会在以下情况下，且采取符合业界标准的安全防护措施的前提下，才可能公开披露您的个人信息：<br>"
			+ "•\t根据您的需求，在您明确同意的披露方式下披露您所指定的个人信息；<br>"
			+ "•\t根据法律、法规的要求、强制性的行政执法或司法要求所必须提供您个人信息的情况下，我们可能会依据所要求的个人信息类型和披露方式公开披露您的个人信息。在符合法律法规的前提下，当我们收到上述披露信息的请求时，我们会要求必须出具与之相应的法律文件，如传票或调查函。<br>"
			+ "三、个人信息安全保护<br>"
			+ "•\t我们努力为用户的信息安全提供保障，以防止信息的泄露、丢失、不当使用、未经授权访问和披露等。我们使用多方位的安全保护措施，以确保用户的个人信息保护处于合理的安全水平，包括技术保护手段、管理制度控制、安全体系保障等诸多方面。同时，我们采用业界领先的技术保护措施。我们使用的技术手段包括但不限于防火墙、加密（例如SSL）、去标识化或匿名化处理、访问控制措施等。此外，我们还会不断加强安装在您设备端的软件的安全能力。例如，我们会在您的设备本地完成部分信息加密工作，以巩固安全传输；我们会了解您设备安装的应用信息和运行的进程信息，以预防病毒、木马等恶意程序。<br>"
			+ "•\t在不幸发生个人信息安全事件后，我们会立即成立专项应急小组，启动应急预案，防止安全事件扩大，并按照法律法规的要求及时向您告知:安全事件的基本情况和可能的影响、我们已采取或将要采取的处置措施、您可自主防范和降低风险的建议、对您的补救措施等。我们将及时将事件相关情况以邮件、信函、电话、推送通知等方式告知您，难以逐一告知个人信息主体时，我们会采取合理、有效的方式发布公告。同时，我们还将按照监管部门要求，主动上报个人信息安全事件的处置情况。<br>"
			+ "•\t信息的存储地点、期限及转移<br>"
			+ "存储信息的地点，（主体）遵守法律法规的规定，将境内收集的用户个人信息存储于境内。<br>"
			+ "•\t存储信息的期限<br>"
			+ "(主体)仅为实现目的在法律规定的最短期间内保留用户的个人信息。但在下列情况下，我们有可能因需要符合法律要求，更改个人信息 的存储时间：<br>"
			+ "•\t1）为遵守适用的法律法规等有关规定；<br>"
			+ "•\t2）为遵守法院判决、裁定或其他法律程序的规定；<br>"
			+ "•\t3）为遵守相关政府机关或法定授权组织的要求；<br>"
			+ "•\t4）与公共安全、公共卫生、公共知情等重大公共利益直接相关的有理由确信需要遵守法律法规等有关规定；<br>"
			+ "•\t5）为执行相关服务协议或本政策、维护社会公共利益，为保护我们的客户、我们及/或关联公司、其他用户或雇员的人身财产安全或其他合法权益所合理必需的用途；<br>"
			+ "•\t6）当本产品或服务发生停止运营的情形时，我们将采取例如，推送通知、公告等形式通知用户，并在合理的期限内删除或匿名化处理所收集的个人信息。<br>"
			+ "四、未成年人的个人信息保护<br>"
			+ "•\t我们非常重视对未成年人个人信息的保护。我们的网站和服务主要面向未成人。如您为未成年人的，建议您请您的父母或监护人仔细阅读本隐私权政策，并在征得您的父母或监护人同意的前提下使用我们的服务或向我们提供信息。<br>"
			+ "•\t对于经父母或监护人同意使用我们的产品或服务而收集未成年人个人信息的情况，我们只会在法律法规允许、父母或监护人明确同意或者保护未成年人所必要的情况下使用、共享、转让或披露此信息。<br>"
			+ "•\t如果我们发现自己在未事先获得可证实的父母或法定监护人同意的情况下收集了未成年人的个人信息，则会设法尽快删除相关数据。<br>"
			+ "五、你的权利<br>"
			+ "我们非常重视你对个人信息的管理，并尽全力保护你对于你个人信息的查询、访问、修改、删除、撤回同意授权、注销账号、投诉举报以及设置隐私功能等权利，以使你有能力保障你的隐私和安全。<br>"
			+ "•\t改变你授权同意范围或撤销授权<br>"
			+ "•\t改变或撤回敏感信息权限<br>"
			+ "你可以在星河产品中删除信息、更改隐私设置以及在设备本身操作系统中关闭地理位置、外置存储信息等权限改变同意范围或撤回你的授权<br>"
			+ "•\t拒绝接受推送及营销信息<br>"
			+ "你可以通过设置关闭“推送通知“拒绝消息的推送，通过“广告设置”打开或关闭程序化广告展示设置，通过回复“TD”等退订我们发送你的营销短信.<br>"
			+ "•\t投诉举报<br>"
			+ "你可按照我们公示的制度进行投诉或举报。如果你认为你的个人信息权利可能受到侵害，或者发现侵害个人信息权利的线索（例如：认为我们收集你的个人信息违反法律规定或者双方约定），你可以通过点击用户反馈，进入用户反馈界面与我们联系。我们核查后会及时反馈你的投诉与举报。<br>"
			+ "•\t访问隐私政策<br>"
			+ "你可以在首页，或者在app设置页面查看本隐私政策的全部内容。<br>"
			+ "•\t停止运营向你告知<br>"
			+ "如我们停止运营，我们将及时停止收集你个人信息的活动，将停止运营的通知以逐一送达或公告的形式通知你，并对所持有的你的个人信息进行删除或匿名化处理。<br>"
			+ "六、通知和修订<br>"
			+ "•\t为给您提供更好的服务，我们的业务将不时变化，本隐私政策也将随之调整。未经您明确同意，我们不会削减您依据本隐私政策所应享有的权利。我们会通过在我们网站、移动端上发出更新版本或以其他方式提醒您相关内容的更新，也请您访问我们以便及时了解最新的隐私政策。在前述情况下，若您继续使用我们的服务，即表示同意接受修订后的本政策并受之约束。<br>"
			+ "七、如何联系我们<br>"
			+ "•\t如果您对于我们的个人信息处理行为存在任何投诉举报需求，您可以通过<br>"
			+ "•\t1、星河工作室网站（http://www.studio.example）<br>"
			+ "•\t2、邮箱(contact@studio.example)<br>"
			+ "与我们联系并作充分描述，我们将在验证您身份的30天内答复您的请求并尽力解决。<br>"
			+ "•\t公司名称：星河互动工作室<br>"
			+ "•\t公司注册地址：示例市示例区示例街道示例路1号示例大厦101<br>"
			+ "•\t公司常用办公地址：示例省示例市示例区示例中心A区1楼";

}
