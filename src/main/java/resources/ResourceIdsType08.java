/*
 * Holds integer identifiers as public static fields in the range 0x7F080000 to 0x7F08FFFF
 * (2131230720 to 2131296255), and each field's decimal value is the hexadecimal digits of its
 * name, so res7f0800e9 equals 2131230720 plus 233, or 2131230953.
 */
package resources;

/**
 * Declared abstract though it has no methods, so it cannot be created with new and is used only
 * through its static fields; a subclass would share these same static fields, not get its own.
 */
public abstract class ResourceIdsType08
{
	/**
	 * Declaration order steps through several ascending runs in turn: this row gives 0x0E9, 0x14A,
	 * 0x1A4, 0x1FA, 0x233 and 0x32F, and the next row continues each run with 0x0EA, 0x152, 0x1AA
	 * and so on. A new entry must use a name not already present, or Java rejects the class.
	 */
	public static int res7f0800e9 = 2131230953;
	
	public static int res7f08014a = 2131231050;
	
	public static int res7f0801a4 = 2131231140;
	
	/**
	 * No value here can equal one in the class holding 0x7F07 values, since those end at
	 * 2131230719 and these start at 2131230720.
	 */
	public static int res7f0801fa = 2131231226;
	
	public static int res7f080233 = 2131231283;
	
	/**
	 * 0x32F is 815, so this value is 2131230720 plus 815, giving 2131231535; res7f080330 in the
	 * next row is one higher at 2131231536.
	 */
	public static int res7f08032f = 2131231535;
	
	public static int res7f0800ea = 2131230954;
	
	public static int res7f080152 = 2131231058;
	
	public static int res7f0801aa = 2131231146;
	
	public static int res7f0801fb = 2131231227;
	
	public static int res7f080236 = 2131231286;
	
	public static int res7f080330 = 2131231536;
	
	public static int res7f0800eb = 2131230955;
	
	public static int res7f080153 = 2131231059;
	
	public static int res7f0801ab = 2131231147;
	
	public static int res7f0801fc = 2131231228;
	
	/**
	 * The run in the fifth position jumps here from 0x236 to 0x25A, a gap of 36, so the values in
	 * between have no field in this class.
	 */
	public static int res7f08025a = 2131231322;
	
	public static int res7f080331 = 2131231537;
	
	/**
	 * This row has five entries instead of six because the run in the sixth position ended at
	 * 0x331, so the rows that follow advance only five runs.
	 */
	public static int res7f0800ed = 2131230957;
	
	public static int res7f080154 = 2131231060;
	
	public static int res7f0801ac = 2131231148;
	
	public static int res7f0801fd = 2131231229;
	
	public static int res7f08025b = 2131231323;
	
	public static int res7f0800ee = 2131230958;
	
	public static int res7f080158 = 2131231064;
	
	public static int res7f0801b0 = 2131231152;
	
	/**
	 * res7f0801fe and res7f0801ff (2131231230 and 2131231231) are followed in their run by
	 * res7f080200 (2131231232), so the values continue across the hex digit boundary with no gap.
	 */
	public static int res7f0801fe = 2131231230;
	
	public static int res7f08025c = 2131231324;
	
	public static int res7f0800ef = 2131230959;
	
	public static int res7f080159 = 2131231065;
	
	public static int res7f0801b5 = 2131231157;
	
	public static int res7f0801ff = 2131231231;
	
	public static int res7f08025d = 2131231325;
	
	public static int res7f0800f0 = 2131230960;
	
	public static int res7f08015a = 2131231066;
	
	public static int res7f0801b7 = 2131231159;
	
	public static int res7f080200 = 2131231232;
	
	public static int res7f08025e = 2131231326;
	
	public static int res7f0800f1 = 2131230961;
	
	public static int res7f08015b = 2131231067;
	
	public static int res7f0801b8 = 2131231160;
	
	public static int res7f080201 = 2131231233;
	
	public static int res7f08025f = 2131231327;
	
	public static int res7f0800f2 = 2131230962;
	
	public static int res7f08015c = 2131231068;
	
	public static int res7f0801bd = 2131231165;
	
	public static int res7f080202 = 2131231234;
	
	public static int res7f080260 = 2131231328;
	
	/**
	 * The leading 0x7F keeps every value here under Integer.MAX_VALUE, 2147483647, so each fits a
	 * positive decimal int literal; a value of 0x80000000 or more would not compile when written
	 * this way.
	 */
	public static int res7f0800f3 = 2131230963;
	
	public static int res7f08015e = 2131231070;
	
	public static int res7f0801be = 2131231166;
	
	public static int res7f080203 = 2131231235;
	
	public static int res7f080262 = 2131231330;
	
	public static int res7f0800f4 = 2131230964;
	
	public static int res7f08015f = 2131231071;
	
	public static int res7f0801c0 = 2131231168;
	
	public static int res7f080204 = 2131231236;
	
	/**
	 * This run leaps from 0x262 (2131231330) to 0x28A (2131231370), 40 apart.
	 */
	public static int res7f08028a = 2131231370;
	
	public static int res7f0800f5 = 2131230965;
	
	public static int res7f080160 = 2131231072;
	
	public static int res7f0801c1 = 2131231169;
	
	public static int res7f080205 = 2131231237;
	
	public static int res7f08028b = 2131231371;
	
	public static int res7f0800f6 = 2131230966;
	
	public static int res7f080161 = 2131231073;
	
	public static int res7f0801c2 = 2131231170;
	
	public static int res7f080206 = 2131231238;
	
	public static int res7f08028c = 2131231372;
	
	public static int res7f0800f7 = 2131230967;
	
	public static int res7f080163 = 2131231075;
	
	public static int res7f0801c3 = 2131231171;
	
	public static int res7f080207 = 2131231239;
	
	/**
	 * 0x2A9 is 681, so this field holds 2131230720 plus 681, which is 2131231401.
	 */
	public static int res7f0802a9 = 2131231401;
	
	public static int res7f0800f8 = 2131230968;
	
	public static int res7f080164 = 2131231076;
	
	public static int res7f0801c4 = 2131231172;
	
	public static int res7f080208 = 2131231240;
	
	public static int res7f0802aa = 2131231402;
	
	public static int res7f0800f9 = 2131230969;
	
	public static int res7f080165 = 2131231077;
	
	public static int res7f0801c5 = 2131231173;
	
	public static int res7f080209 = 2131231241;
	
	public static int res7f0802ab = 2131231403;
	
	public static int res7f0800fa = 2131230970;
	
	public static int res7f080167 = 2131231079;
	
	public static int res7f0801c6 = 2131231174;
	
	public static int res7f08020a = 2131231242;
	
	public static int res7f0802ac = 2131231404;
	
	public static int res7f0800fb = 2131230971;
	
	public static int res7f080168 = 2131231080;
	
	public static int res7f0801c7 = 2131231175;
	
	public static int res7f08020b = 2131231243;
	
	/**
	 * 0x2AF is 687, giving 2131231407; this run goes from 0x2AC straight to 0x2AF, skipping 0x2AD
	 * and 0x2AE.
	 */
	public static int res7f0802af = 2131231407;
	
	public static int res7f0800fc = 2131230972;
	
	public static int res7f080169 = 2131231081;
	
	public static int res7f0801c8 = 2131231176;
	
	public static int res7f08020c = 2131231244;
	
	public static int res7f0802b0 = 2131231408;
	
	/**
	 * The first read of any of these fields from outside runs this class's static initializer,
	 * which assigns the literals in declaration order; since no initializer refers to another
	 * field, that order does not change any value.
	 */
	public static int res7f0800fd = 2131230973;
	
	public static int res7f08016a = 2131231082;
	
	public static int res7f0801c9 = 2131231177;
	
	public static int res7f08020d = 2131231245;
	
	public static int res7f0802b1 = 2131231409;
	
	public static int res7f0800fe = 2131230974;
	
	public static int res7f08016c = 2131231084;
	
	public static int res7f0801ca = 2131231178;
	
	public static int res7f08020e = 2131231246;
	
	public static int res7f0802b2 = 2131231410;
	
	public static int res7f0800ff = 2131230975;
	
	public static int res7f08016d = 2131231085;
	
	public static int res7f0801cb = 2131231179;
	
	public static int res7f08020f = 2131231247;
	
	public static int res7f0802b3 = 2131231411;
	
	/**
	 * res7f080100 follows res7f0800ff in the first run: 0x100 is 256, giving 2131230976, one above
	 * 2131230975.
	 */
	public static int res7f080100 = 2131230976;
	
	public static int res7f08016f = 2131231087;
	
	public static int res7f0801cc = 2131231180;
	
	public static int res7f080210 = 2131231248;
	
	public static int res7f0802b8 = 2131231416;
	
	public static int res7f080101 = 2131230977;
	
	public static int res7f080170 = 2131231088;
	
	public static int res7f0801cd = 2131231181;
	
	public static int res7f080211 = 2131231249;
	
	public static int res7f0802cc = 2131231436;
	
	public static int res7f080102 = 2131230978;
	
	public static int res7f080172 = 2131231090;
	
	public static int res7f0801ce = 2131231182;
	
	public static int res7f080212 = 2131231250;
	
	public static int res7f0802d8 = 2131231448;
	
	public static int res7f080103 = 2131230979;
	
	public static int res7f080173 = 2131231091;
	
	public static int res7f0801cf = 2131231183;
	
	public static int res7f080213 = 2131231251;
	
	public static int res7f0802e0 = 2131231456;
	
	/**
	 * From this row on, each row again has six entries, because a new run starting at 0x088
	 * (2131230856) is placed first and shifts the others along; it sits below the first run's
	 * start at 0x0E9 even though it appears much later in the file.
	 */
	public static int res7f080088 = 2131230856;
	
	public static int res7f080104 = 2131230980;
	
	public static int res7f080174 = 2131231092;
	
	public static int res7f0801d0 = 2131231184;
	
	public static int res7f080214 = 2131231252;
	
	public static int res7f0802e1 = 2131231457;
	
	public static int res7f08008c = 2131230860;
	
	public static int res7f080105 = 2131230981;
	
	public static int res7f080175 = 2131231093;
	
	public static int res7f0801d1 = 2131231185;
	
	public static int res7f080215 = 2131231253;
	
	public static int res7f0802e2 = 2131231458;
	
	/**
	 * 0x09A is 154, so this is 2131230874; this run then jumps to 0x0A4 (2131230884) and 0x0C1
	 * (2131230913).
	 */
	public static int res7f08009a = 2131230874;
	
	public static int res7f08010b = 2131230987;
	
	public static int res7f080177 = 2131231095;
	
	public static int res7f0801d2 = 2131231186;
	
	public static int res7f080216 = 2131231254;
	
	public static int res7f0802e5 = 2131231461;
	
	public static int res7f0800a4 = 2131230884;
	
	public static int res7f08010d = 2131230989;
	
	public static int res7f080178 = 2131231096;
	
	public static int res7f0801d3 = 2131231187;
	
	public static int res7f080217 = 2131231255;
	
	public static int res7f0802e7 = 2131231463;
	
	public static int res7f0800c1 = 2131230913;
	
	public static int res7f080129 = 2131231017;
	
	public static int res7f08017d = 2131231101;
	
	public static int res7f0801d4 = 2131231188;
	
	public static int res7f080218 = 2131231256;
	
	public static int res7f0802e8 = 2131231464;
	
	public static int res7f0800c2 = 2131230914;
	
	public static int res7f08012b = 2131231019;
	
	public static int res7f080180 = 2131231104;
	
	public static int res7f0801dd = 2131231197;
	
	public static int res7f080219 = 2131231257;
	
	public static int res7f0802f5 = 2131231477;
	
	public static int res7f0800d0 = 2131230928;
	
	public static int res7f08012c = 2131231020;
	
	public static int res7f080183 = 2131231107;
	
	/**
	 * Any class can assign to these non-final fields, and every later read sees the new value,
	 * while a copy taken earlier keeps the old one.
	 */
	public static int res7f0801de = 2131231198;
	
	public static int res7f08021a = 2131231258;
	
	public static int res7f0802fc = 2131231484;
	
	public static int res7f0800d1 = 2131230929;
	
	public static int res7f08012d = 2131231021;
	
	public static int res7f080184 = 2131231108;
	
	public static int res7f0801e3 = 2131231203;
	
	public static int res7f08021b = 2131231259;
	
	public static int res7f0802ff = 2131231487;
	
	public static int res7f0800d2 = 2131230930;
	
	public static int res7f08012e = 2131231022;
	
	public static int res7f080186 = 2131231110;
	
	public static int res7f0801e4 = 2131231204;
	
	public static int res7f08021c = 2131231260;
	
	public static int res7f080302 = 2131231490;
	
	public static int res7f0800d7 = 2131230935;
	
	public static int res7f08012f = 2131231023;
	
	public static int res7f080187 = 2131231111;
	
	public static int res7f0801e5 = 2131231205;
	
	public static int res7f08021d = 2131231261;
	
	public static int res7f080305 = 2131231493;
	
	public static int res7f0800d8 = 2131230936;
	
	public static int res7f080130 = 2131231024;
	
	public static int res7f080188 = 2131231112;
	
	public static int res7f0801e6 = 2131231206;
	
	public static int res7f08021e = 2131231262;
	
	/**
	 * 0x308 is 776, giving 2131231496; the run in the sixth position goes 0x302, 0x305, 0x308,
	 * 0x309, so some steps are three and some are one.
	 */
	public static int res7f080308 = 2131231496;
	
	public static int res7f0800da = 2131230938;
	
	public static int res7f080131 = 2131231025;
	
	public static int res7f08018b = 2131231115;
	
	public static int res7f0801e7 = 2131231207;
	
	public static int res7f08021f = 2131231263;
	
	public static int res7f080309 = 2131231497;
	
	public static int res7f0800db = 2131230939;
	
	public static int res7f080132 = 2131231026;
	
	public static int res7f08018e = 2131231118;
	
	public static int res7f0801e8 = 2131231208;
	
	public static int res7f080220 = 2131231264;
	
	public static int res7f08030a = 2131231498;
	
	public static int res7f0800dc = 2131230940;
	
	public static int res7f080133 = 2131231027;
	
	public static int res7f080192 = 2131231122;
	
	public static int res7f0801e9 = 2131231209;
	
	public static int res7f080221 = 2131231265;
	
	public static int res7f08030b = 2131231499;
	
	public static int res7f0800dd = 2131230941;
	
	public static int res7f080134 = 2131231028;
	
	public static int res7f080195 = 2131231125;
	
	public static int res7f0801ea = 2131231210;
	
	public static int res7f080222 = 2131231266;
	
	public static int res7f08030c = 2131231500;
	
	public static int res7f0800de = 2131230942;
	
	public static int res7f080135 = 2131231029;
	
	public static int res7f080196 = 2131231126;
	
	public static int res7f0801eb = 2131231211;
	
	public static int res7f080223 = 2131231267;
	
	/**
	 * The run in the sixth position jumps from 0x30C (2131231500) to 0x31A (2131231514), 14 apart,
	 * and then to 0x325 (2131231525).
	 */
	public static int res7f08031a = 2131231514;
	
	public static int res7f0800df = 2131230943;
	
	public static int res7f080136 = 2131231030;
	
	public static int res7f080197 = 2131231127;
	
	public static int res7f0801ed = 2131231213;
	
	public static int res7f080224 = 2131231268;
	
	public static int res7f080325 = 2131231525;
	
	public static int res7f0800e0 = 2131230944;
	
	public static int res7f080137 = 2131231031;
	
	public static int res7f080198 = 2131231128;
	
	public static int res7f0801ee = 2131231214;
	
	public static int res7f080225 = 2131231269;
	
	public static int res7f080326 = 2131231526;
	
	public static int res7f0800e1 = 2131230945;
	
	public static int res7f080139 = 2131231033;
	
	public static int res7f080199 = 2131231129;
	
	public static int res7f0801ef = 2131231215;
	
	public static int res7f080226 = 2131231270;
	
	public static int res7f080327 = 2131231527;
	
	public static int res7f0800e2 = 2131230946;
	
	/**
	 * 0x13E is 318, so this is 2131231038; its run goes straight from res7f080139 to here, with no
	 * fields for 0x13A to 0x13D.
	 */
	public static int res7f08013e = 2131231038;
	
	public static int res7f08019a = 2131231130;
	
	public static int res7f0801f1 = 2131231217;
	
	public static int res7f080227 = 2131231271;
	
	public static int res7f080328 = 2131231528;
	
	public static int res7f0800e3 = 2131230947;
	
	public static int res7f080141 = 2131231041;
	
	public static int res7f08019b = 2131231131;
	
	public static int res7f0801f2 = 2131231218;
	
	public static int res7f080228 = 2131231272;
	
	public static int res7f080329 = 2131231529;
	
	public static int res7f0800e4 = 2131230948;
	
	public static int res7f080142 = 2131231042;
	
	public static int res7f08019f = 2131231135;
	
	/**
	 * 0x1F5 is 501, giving 2131231221; its run passes from 0x1F2 straight to 0x1F5.
	 */
	public static int res7f0801f5 = 2131231221;
	
	public static int res7f080229 = 2131231273;
	
	public static int res7f08032a = 2131231530;
	
	public static int res7f0800e5 = 2131230949;
	
	public static int res7f080146 = 2131231046;
	
	public static int res7f0801a0 = 2131231136;
	
	public static int res7f0801f6 = 2131231222;
	
	public static int res7f08022a = 2131231274;
	
	public static int res7f08032b = 2131231531;
	
	public static int res7f0800e6 = 2131230950;
	
	public static int res7f080147 = 2131231047;
	
	public static int res7f0801a1 = 2131231137;
	
	public static int res7f0801f7 = 2131231223;
	
	public static int res7f08022b = 2131231275;
	
	public static int res7f08032c = 2131231532;
	
	public static int res7f0800e7 = 2131230951;
	
	public static int res7f080148 = 2131231048;
	
	public static int res7f0801a2 = 2131231138;
	
	public static int res7f0801f8 = 2131231224;
	
	public static int res7f08022c = 2131231276;
	
	public static int res7f08032d = 2131231533;
	
	public static int res7f0800e8 = 2131230952;
	
	public static int res7f080149 = 2131231049;
	
	public static int res7f0801a3 = 2131231139;
	
	public static int res7f0801f9 = 2131231225;
	
	public static int res7f08022d = 2131231277;
	
	/**
	 * This last field, 0x32E or 814, holds 2131231534, one below res7f08032f at the top of the
	 * file, so the final run closes the gap to the first row.
	 */
	public static int res7f08032e = 2131231534;
}
