/*
 * Holds a large pool of shared, mutable static strings, string arrays and grids, plus a mode
 * switch that the rest of the program reads and writes. handleMode logs the requested mode, stores
 * it, and for modes 0 to 2 decodes slices of a packed short table to set GameScreen3.modeText and
 * GameScene.modeValue before calling a mode-specific apply routine. The packed table is reached
 * only through loadEncodedValues, which hands it out only while Dispatch.getFlag() is
 * non-negative. Field initializers run in textual order when the class is first used, and the
 * static block at the end runs after all of them.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.AppUtils;

/**
 * Almost everything here is static and so shared by the whole process; only key, type, count and
 * frameIndex are instance fields, so an instance carries those four ints and nothing else.
 */
public class SessionConstants {
	
	/**
	 * Most textN fields start as the empty string, so they can be appended or compared right away;
	 * the ones declared without an initializer, such as text7 and text9, start as null until some
	 * other code assigns them, and readers must check for that.
	 */
	public static String text1="";
	public static String text2="";
	public static String text3="";
	public static String text4="";
	public static String text5="";
	public static String text6="";
	/**
	 * Starts as null, unlike its neighbours, because no initializer is given.
	 */
	public static String text7;
	public static String text8="";
	public static String text9;
	public static String text10="";
	public static String text11="";
	public static String text12="";
	public static String text13="";
	public static String text14="";
	public static String text15="";
	public static String text16="";
	public static String text17;
	public static String text18;
	public static String text19="";
	public static String text20="";
	public static String text21="";
	public static String text22="";
	public static String text23="";
	public static String text24="";
	public static String text25="";
	public static String text26;
	public static String text27;
	public static String text28="";
	public static String text29="";
	public static String text30="";
	public static String text31="";
	public static String text32="";
	public static String text33="";
	public static String text34="";
	public static String text35;
	public static String text36;
	public static String text37="";
	public static String text38="";
	public static String text39="";
	public static String text40="";
	public static String text41="";
	public static String text42="";
	public static String text43="";
	public static String text44;
	public static String text45="";
	public static String text46="";
	public static String text47="";
	public static String text48="";
	public static String text49="";
	public static String text50="";
	public static String text51="";
	public static String text52;
	public static String text53;
	public static String text54="";
	public static String text55="";
	public static String text56="";
	public static String text57="";
	public static String text58="";
	public static String text59="";
	public static String text60="";
	public static String text61;
	public static String text62;
	public static String text63="";
	public static String text64="";
	public static String text65="";
	public static String text66="";
	public static String text67="";
	public static String text68="";
	public static String text69="";
	public static String text70;
	public static String text71;
	public static String text72="";
	public static String text73="";
	public static String text74="";
	public static String text75="";
	public static String text76="";
	public static String text77="";
	public static String text78="";
	public static String text79;
	public static String text80;
	public static String text81="";
	public static String text82="";
	public static String text83="";
	public static String text84="";
	public static String text85="";
	public static String text86="";
	public static String text87="";
	public static String text88;
	public static String text89;
	public static String text90="";
	public static String text91="";
	public static String text92="";
	public static String text93="";
	public static String text94="";
	public static String text95="";
	public static String text96="";
	public static String text97="";
	public static String text98="";
	public static String text99="";
	public static String text100="";
	public static String text101="";
	public static String text102="";
	public static String text103="";
	public static String text104="";
	public static String text105="";
	public static String text106="";
	public static String text107="";
	public static String text108="";
	public static String text109="";
	public static String text110="";
	public static String text111="";
	public static String text112="";
	public static String text113="";
	public static String text114="";
	public static String text115="";
	public static String text116="";
	public static String text117="";
	public static String text118="";
	public static String text119="";
	public static String text120="";
	public static String text121="";
	public static String text122="";
	public static String text123="";
	public static String text124="";
	public static String text125="";
	public static String text126="";
	public static String text127="";
	public static String text128="";
	public static String text129="";
	public static String text130="";
	public static String text131="";
	public static String text132="";
	public static String text133="";
	public static String text134="";
	public static String text135="";
	public static String text136="";
	public static String text137="";
	public static String text138="";
	public static String text139="";
	public static String text140="";
	public static String text141="";
	public static String text142="";
	public static String text143="";
	public static String text144="";
	public static String text145="";
	public static String text146="";
	public static String text147="";
	public static String text148="";
	public static String text149="";
	public static String text150="";
	/**
	 * Written by handleMode before its switch and set back to 0 by reset. Its default before any
	 * call is also 0, so a value of 0 cannot tell "never set" apart from "mode 0 requested" or
	 * "reset".
	 */
	public static byte mode;
	public static String title;
	public static String caption;
	public static String label;
	public static String message;
	public static String prompt;
	public static String hint;
	public static String notice;
	public static String status;
	public static String detail;
	public static String summary;
	public static String heading;
	public static String subtitle;
	public static String footer;
	public static String banner;
	public static String tooltip;
	public static String description;
	public static String remark;
	public static String note;
	public static String tip;
	public static String legend;
	public static String headline;
	public static String tagline;
	public static String subheading;
	public static String blurb;
	public static String annotation;
	/**
	 * No array is created here, so lines is null until something assigns one.
	 */
	public static String[] lines;
	public static String inscription;
	public static String defaultText;
	public static String defaultLabel;
	public static String fallbackName;
	public static String separator;
	public static String tag;
	public static String labelZero;
	/**
	 * These four ints belong to each instance and start at 0; the static members never read them.
	 */
	public int key;
	public int type;
	public int count;
	public int frameIndex;
	public static String charset;
	/**
	 * Fixed at 16 slots; every slot holds null until written, and an index outside 0 to 15 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] reportTexts = new String[16];
	public static String sessionName;
	public static String labelText;
	public static String sessionTitle;
	public static String tagText;
	public static String kindText;
	public static String codeText;
	public static String promptText;
	/**
	 * Null until assigned, like lines; code that iterates it must check first.
	 */
	public static String[] menuItems;
	public static String noticeText;
	public static String warningText;
	public static String nameText;
	public static String helpText;
	public static String errorText;
	public static String keyText;
	public static String statusText;
	public static String screenText;
	public static String loadingText;
	public static String versionText;
	public static String retryText;
	public static String exitText;
	public static String confirmText;
	public static String footerText;
	public static String fontText;
	public static String headerText;
	public static String cancelText;
	public static String okText;
	public static String serverText;
	public static String waitText;
	public static String resultText;
	public static String rewardText;
	public static String titleText;
	public static String prefix;
	/**
	 * An int with no initializer, so it reads 0 until assigned.
	 */
	public static int version;
	/** The three values last defined. */
	public static int[] defined = new int[3];

	/**
	 * Replaces the array with a fresh three-element one instead of writing into the existing
	 * array. After define(4, 5, 6), defined reads {4, 5, 6}, but any caller still holding the
	 * earlier reference keeps seeing the old values, for example the initial {0, 0, 0}.
	 */
	public static void define(int first, int second, int third) {
		defined = new int[] { first, second, third };
	}
	/**
	 * The numbering continues after define; each of these fields is assigned once, in textual
	 * order, and none refers to another, so their place in the file does not change what they
	 * hold.
	 */
	public static String text151="";
	public static String text152="";
	public static String text153="";
	public static String text154="";
	public static String text155="";
	public static String text156="";
	public static String text157="";
	public static String text158;
	public static String text159="";
	public static String text160="";
	public static String text161="";
	public static String text162="";
	public static String text163="";
	public static String text164="";
	public static String text165="";
	public static String text166="";
	public static String text167;
	public static String text168="";
	public static String text169="";
	public static String text170="";
	public static String text171="";
	public static String text172="";
	public static String text173="";
	public static String text174="";
	public static String text175;
	public static String text176="";
	public static String text177="";
	public static String text178="";
	public static String text179="";
	public static String text180="";
	public static String text181="";
	public static String text182="";
	public static String text183="";
	public static String text184="";
	public static String text185="";
	public static String text186="";
	public static String text187="";
	public static String text188="";
	public static String text189;
	public static String text190="";
	public static String text191="";
	public static String text192="";
	public static String text193="";
	public static String text194="";
	public static String text195="";
	public static String text196;
	public static String text197="";
	public static String text198="";
	public static String text199="";
	public static String text200="";
	public static String text201="";
	public static String text202="";
	public static String text203;
	public static String text204="";
	public static String text205="";
	public static String text206="";
	public static String text207="";
	public static String text208="";
	public static String text209="";
	public static String text210;
	public static String text211="";
	public static String text212="";
	public static String text213="";
	public static String text214="";
	public static String text215="";
	public static String text216;
	public static String text217="";
	public static String text218="";
	public static String text219="";
	public static String text220="";
	public static String text221="";
	public static String text222;
	public static String text223="";
	public static String text224="";
	public static String text225="";
	public static String text226="";
	public static String text227="";
	public static String text228="";
	public static String text229;
	public static String text230="";
	public static String text231="";
	public static String text232="";
	public static String text233="";
	public static String text234="";
	public static String text235="";
	public static String text236;
	public static String text237="";
	public static String text238="";
	public static String text239="";
	public static String text240="";
	public static String text241="";
	public static String text242="";
	public static String text243;
	public static String text244="";
	public static String text245="";
	public static String text246="";
	public static String text247="";
	public static String text248="";
	public static String text249="";
	public static String text250;
	public static String text251="";
	public static String text252="";
	public static String text253="";
	public static String text254="";
	public static String text255="";
	public static String text256;
	public static String text257="";
	public static String text258="";
	public static String text259="";
	public static String text260="";
	public static String text261="";
	public static String text262;
	public static String text263="";
	public static String text264="";
	public static String text265="";
	public static String text266="";
	public static String text267="";
	public static String text268;
	public static String text269="";
	public static String text270="";
	public static String text271="";
	public static String text272="";
	public static String text273="";
	public static String text274;
	public static String text275="";
	public static String text276="";
	public static String text277="";
	public static String text278="";
	public static String text279="";
	public static String text280="";
	public static String text281;
	public static String text282="";
	public static String text283="";
	public static String text284="";
	public static String text285="";
	public static String text286="";
	public static String text287="";
	public static String text288="";
	public static String text289;
	public static String text290="";
	public static String text291="";
	public static String text292="";
	public static String text293="";
	public static String text294="";
	public static String text295="";
	public static String text296;
	public static String text297="";
	public static String text298="";
	public static String text299="";
	public static String text300="";
	public static String text301="";
	public static String text302;
	public static String text303="";
	public static String text304="";
	public static String text305="";
	public static String text306="";
	public static String text307="";
	public static String text308="";
	public static String text309="";
	public static String text310;
	public static String text311;
	public static String text312="";
	public static String text313="";
	public static String text314="";
	public static String text315="";
	public static String text316="";
	public static String text317="";
	public static String text318;
	public static String text319;
	public static String text320="";
	public static String text321="";
	public static String text322="";
	public static String text323="";
	public static String text324="";
	public static String text325="";
	public static String text326;
	public static String text327;
	public static String text328="";
	public static String text329="";
	public static String text330="";
	public static String text331="";
	public static String text332="";
	public static String text333="";
	public static String text334="";
	public static String text335="";
	public static String text336="";
	public static String text337="";
	public static String text338="";
	public static String text339="";
	public static String text340="";
	public static String text341="";
	public static String text342="";
	public static String text343;
	public static String text344;
	public static String text345="";
	public static String text346="";
	public static String text347="";
	public static String text348="";
	public static String text349="";
	public static String text350="";
	public static String text351="";
	public static String text352;
	public static String text353;
	public static String text354="";
	public static String text355="";
	public static String text356="";
	public static String text357="";
	public static String text358="";
	public static String text359="";
	public static String text360="";
	public static String text361;
	public static String text362;
	public static String text363="";
	public static String text364="";
	public static String text365="";
	public static String text366="";
	public static String text367="";
	public static String text368="";
	public static String text369;
	public static String text370;
	public static String text371="";
	public static String text372="";
	public static String text373="";
	public static String text374="";
	public static String text375="";
	public static String text376="";
	public static String text377="";
	public static String text378;
	public static String text379;
	public static String text380="";
	public static String text381="";
	public static String text382="";
	public static String text383="";
	public static String text384="";
	public static String text385="";
	public static String text386="";
	public static String text387;
	public static String text388;
	public static String text389="";
	public static String text390="";
	public static String text391="";
	public static String text392="";
	public static String text393="";
	public static String text394="";
	public static String text395="";
	public static String text396;
	public static String text397;
	public static String text398="";
	public static String text399="";
	public static String text400="";
	public static String text401="";
	public static String text402="";
	public static String text403="";
	public static String text404="";
	public static String text405;
	public static String text406;
	public static String text407="";
	public static String text408="";
	public static String text409="";
	public static String text410="";
	public static String text411="";
	public static String text412="";
	public static String text413="";
	public static String text414="";
	public static String text415;
	public static String text416="";
	public static String text417="";


    
    // Encoded text data, read by the decode helpers through loadEncodedValues()
    private static final short[] encodedValues = new short[] { 1755, 2195, 2192, 2206, 2203, 2303, 2195, 2206, 2193, 2200, 2186, 2206, 2200, 2202, 2303, 2282, 2294, 2294, 2290, 2232, 2221, 2221, 2278, 2288, 2275, 2277, 2285, 2284, 2272, 2275, 2286, 2286, 2220, 2283, 2284, 2278, 2285, 2284, 2275, 2277, 2275, 2220, 2273, 2285, 2287, 1988, 1926, 1930, 1922, 1925, 1954, 1926, 1930, 1932, 1934, 1988, 1927, 1924, 1932, 1924, 2010, 1966, 1989, 1947, 1925, 1932, 3135, 3107, 3107, 3111, 3181, 3192, 3192, 3104, 3128, 3109, 3131, 3123, 3193, 3107, 3122, 3126, 3130, 3128, 3125, 3134, 3193, 3124, 3128, 3130, 1166, 1228, 1216, 1224, 1231, 1256, 1228, 1216, 1222, 1220, 1166, 1229, 1230, 1222, 1230, 1168, 1252, 1167, 1233, 1231, 1222, 1400, 1380, 1380, 1376, 1322, 1343, 1343, 1406, 1399, 1407, 1395, 1378, 1407, 1406, 1399, 1407, 1406, 1404, 1401, 1406, 1397, 1342, 1395, 1407, 1405, 589, 527, 515, 523, 524, 555, 527, 515, 517, 519, 589, 526, 525, 517, 525, 595, 588, 530, 524, 517 };
    
	/**
	 * Each element is a separate AppHelper.defaultText() call made once at class initialization,
	 * so the count of calls fixes each array's length: parts1 has 2 slots, parts3 has 5 and parts6
	 * has 10. Slots can be reassigned later, but the lengths cannot grow.
	 */
	public static String[] parts1={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts2={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts3={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts4={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts5={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts6={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	/**
	 * Rows are built inline, so the shape is fixed here: grid1 is 4 rows by 2 columns, grid2 is 5
	 * by 2, grid3 is 2 by 2, grid4 is 1 by 2 and grid5 is 3 by 3.
	 */
	public static String grid1[][]={{AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText()}};
	public static String grid2[][]={{AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText()}};
	public static String grid3[][]={{AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText()}};
	public static String grid4[][]={{AppHelper.defaultText(), AppHelper.defaultText()}};
	public static String[] parts7={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts8={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	/**
	 * Only the first slot is decoded from the packed table, at offset 0 with length 1 and key
	 * 1787; the other three use the default text. This works only because encodedValues is
	 * declared above, so it is already assigned when this initializer runs; moved below, the field
	 * would still be null at this point. It also depends on Dispatch.getFlag() being non-negative
	 * during class initialization, since loadEncodedValues returns null otherwise.
	 */
	public static String[] parts9={AppUtils.decode(loadEncodedValues(), 0, 1, 1787), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts10={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts11={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts12={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts13={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts14={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts15={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts16={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts17={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts18={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts19={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts20={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts21={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts22={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts23={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts24={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts25={AppHelper.defaultText()};
	public static String[] parts26={AppHelper.defaultText()};
	public static String[] parts27={AppHelper.defaultText(), AppHelper.defaultText()};
	public static String[] parts28={AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()};
	public static String grid5[][]={{AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()}, {AppHelper.defaultText(), AppHelper.defaultText(), AppHelper.defaultText()}};
	/**
	 * Logs the requested mode, records it in the static mode field, and then applies its effects.
	 * Only 0, 1 and 2 have a case, so any other byte is logged and stored but changes nothing
	 * else. The decode calls across this method read the packed table in slices whose offsets and
	 * lengths follow each other: 1+14=15, 15+30=45, 45+21=66, 66+24=90, 90+21=111 and 111+25=136.
	 */
	public static void handleMode(byte mode)
	{
		// Used only to build the one log line below.
		StringBuilder localStringBuilder;
        
        
        localStringBuilder = new StringBuilder();
        // The log prefix is the slice at offset 1, length 14, decoded with key 2271; it starts
        // right after the single value that parts9 uses.
        CallGuards.append(localStringBuilder, SharedHelpers.decode(loadEncodedValues(), 1, 14, 2271)); 
        // The mode byte is appended after the prefix, so mode 2 yields the prefix followed by "2".
        SharedHelpers.append(localStringBuilder,mode);
       
        
		 // Logging happens before the mode is stored or applied, so the log line appears even when
		 // the mode has no case.
		 Dispatch.log(GameHelpers.asString(localStringBuilder));
	     
	     
		// Stored before the switch, so if a call inside a case throws, mode already holds the new
		// value even though its effects were only partly applied.
		SessionConstants.mode=mode;
		
		// Each case sets the same two targets, GameScreen3.modeText and GameScene.modeValue, and
		// then calls its own apply routine.
		switch(mode)
		{
		// In mode 0 the text comes from offset 111, length 25, and the value from offset 136,
		// length 20.
		case 0:
			// Decoded with key 1296 from the slice right after mode 1's value slice, which ends at
			// 90+21=111.
			GameScreen3.modeText=CallGuards.decode(loadEncodedValues(), 111, 25, 1296);	
			// A CallGuards state of 3 is cleared before the mode value is set; modes 0 and 1 do
			// this, but mode 2 does not.
			if(CallGuards.getState()==3)
			{
				CallGuards.reset();
			}	
			// The 20-value slice at offset 136 is decoded with key 610 and then passed through
			// AppHelper.convert before it is stored.
			GameScene.modeValue=AppHelper.convert(GameHelpers.decode(loadEncodedValues(), 136, 20, 610)); 
            // Called last, after both targets are set, so applyFirstMode can read the new values.
            AppUtils.applyFirstMode();
			break;
			
		// In mode 1 the text comes from offset 66, length 24, and the value from offset 90, length
		// 21.
		case 1:
			// The offset expression 46-2+22 works out to 66, which is where mode 2's value slice
			// ends (45+21); the key is 3159.
			GameScreen3.modeText=GameHelpers.decode(loadEncodedValues(), 46-2+22, 24, 3159);	
			// Same state-3 reset as mode 0, done after the text is set and before the value is
			// set.
			if(CallGuards.getState()==3)
			{
				CallGuards.reset();
			}	
			// Offset 90, length 21, key 1185, converted through AppHelper.convert like the other
			// modes.
			GameScene.modeValue=AppHelper.convert(AppUtils.decode(loadEncodedValues(), 90,21,1185));
			// Runs after both targets are set, as in mode 0.
			AppUtils.applySecondMode();	
			break;
			
		// In mode 2 the text comes from offset 15, length 30, and the value from offset 45, length
		// 21, and no CallGuards state check is made.
		case 2:
			// Offset 15 follows the 14-value log prefix that starts at offset 1; the key is 2178.
			GameScreen3.modeText=StaticHelpers.decode(loadEncodedValues(), 15, 30, 2178);		
			// The offset is written as 15+30, so it starts right where the text slice above ends,
			// at 45; the key is 2027.
			GameScene.modeValue=AppHelper.convert(Dispatch.decode(loadEncodedValues(), 15+30,21, 2027));
			// Unlike modes 0 and 1, the apply routine here is on Dispatch instead of AppUtils.
			Dispatch.applyThirdMode();
			break;
		}
	}
	
	/** Clears the recorded mode. */
	public static void reset() {
		// Only the stored byte is cleared; GameScreen3.modeText, GameScene.modeValue and whatever
		// the apply routines changed keep their values. After a reset, mode reads the same as a
		// real mode 0 request, even though none of mode 0's effects have run.
		mode = 0;
	}

	 /**
	  * Returns the shared array itself, not a copy, so a caller that writes into it changes every
	  * later decode. When Dispatch.getFlag() is negative it returns null, and that null goes
	  * straight into whichever decode helper asked for the table.
	  */
	 public static short[] loadEncodedValues(){
	        if (Dispatch.getFlag() >= 0)
	        {
	            return encodedValues;
	        }
	        else
	        {
	            return null;
	        }
	 }

	 static {
	        // This runs once, on the class's first use and after every field initializer above,
	        // including the parts9 decode. It passes the byte 1 to SharedHelpers.setSessionMode
	        // and does not touch this class's own mode field.
	        SharedHelpers.setSessionMode((byte)1);
	 }
	 
}
