/*
 * Holds a fixed set of integer identifiers as public static fields, where the decimal initializer
 * of each field equals the hexadecimal digits in its name, so res7f070374 holds 0x7F070374, which
 * is 2131165184 plus 884, or 2131166068.
 */
package resources;

public abstract class ResourceIdsType07
{
	/**
	 * These fields are not final, so any code can reassign them and the Java compiler does not
	 * inline them into callers; each read from another class goes through the field and first
	 * triggers initialization of this class.
	 */
	public static int res7f070374 = 2131166068;
	
	public static int res7f070375 = 2131166069;
	
	public static int res7f070377 = 2131166071;
	
	public static int res7f070379 = 2131166073;
	
	public static int res7f07038e = 2131166094;
	
	public static int res7f07038f = 2131166095;
	
	public static int res7f070390 = 2131166096;
	
	public static int res7f070392 = 2131166098;
	
	public static int res7f070393 = 2131166099;
	
	public static int res7f070394 = 2131166100;
	
	public static int res7f07039b = 2131166107;
	
	public static int res7f0703a0 = 2131166112;
	
	public static int res7f0703a4 = 2131166116;
	
	public static int res7f0703a5 = 2131166117;
	
	public static int res7f0703ad = 2131166125;
	
	public static int res7f0703b4 = 2131166132;
	
	public static int res7f0703bd = 2131166141;
	
	public static int res7f0703be = 2131166142;
	
	public static int res7f0703c1 = 2131166145;
	
	public static int res7f0703c4 = 2131166148;
	
	public static int res7f0703c5 = 2131166149;
	
	/**
	 * Declaration order is not ascending: the run above ends at 0x7F0703C5, and this one drops
	 * back to 0x7F070059 (2131165184 plus 89), so look fields up by name rather than by position.
	 */
	public static int res7f070059 = 2131165273;
	
	public static int res7f07005a = 2131165274;
	
	public static int res7f07005b = 2131165275;
	
	public static int res7f07005c = 2131165276;
	
	public static int res7f07005e = 2131165278;
	
	public static int res7f070068 = 2131165288;
	
	public static int res7f070069 = 2131165289;
	
	public static int res7f07006a = 2131165290;
	
	public static int res7f07006b = 2131165291;
	
	public static int res7f07006c = 2131165292;
	
	public static int res7f07006d = 2131165293;
	
	public static int res7f0700b2 = 2131165362;
	
	public static int res7f0700bf = 2131165375;
	
	public static int res7f0700c0 = 2131165376;
	
	public static int res7f0700d4 = 2131165396;
	
	public static int res7f0700e1 = 2131165409;
	
	public static int res7f070268 = 2131165800;
	
	public static int res7f070269 = 2131165801;
	
	public static int res7f07026a = 2131165802;
	
	public static int res7f07026b = 2131165803;
	
	public static int res7f07026c = 2131165804;
	
	public static int res7f070293 = 2131165843;
	
	public static int res7f070294 = 2131165844;
	
	public static int res7f070296 = 2131165846;
	
	public static int res7f07036f = 2131166063;
	
	public static int res7f070372 = 2131166066;
}
