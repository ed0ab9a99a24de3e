/*
 * Builds, once at class load, a lookup from a four-digit year to the CategoryBean whose two ids
 * MusicSelectActivity uses to build its chart request. The keys run without gaps from 1970 to
 * 2012, the same range MainActivity's drag clamps the year to, so any year chosen there finds an
 * entry; any other key makes get() return null.
 */
package com.jalvofen.backtothe90s;

import java.util.HashMap;
import java.util.Map;

public class Constants {

	// YYYY / CategoryId / OfferingId
	public static final Map<Integer, CategoryBean> melonCategory = new HashMap<Integer, CategoryBean>();
	static {
		// Entries are grouped by decade: each decade shares one category id, and within a decade
		// the offering id drops by one per year, e.g. 1970 has 114 and 1979 has 105.
		melonCategory.put(1970,new CategoryBean(18,114));
		melonCategory.put(1971,new CategoryBean(18,113));
		melonCategory.put(1972,new CategoryBean(18,112));
		melonCategory.put(1973,new CategoryBean(18,111));
		melonCategory.put(1974,new CategoryBean(18,110));
		melonCategory.put(1975,new CategoryBean(18,109));
		melonCategory.put(1976,new CategoryBean(18,108));
		melonCategory.put(1977,new CategoryBean(18,107));
		melonCategory.put(1978,new CategoryBean(18,106));
		melonCategory.put(1979,new CategoryBean(18,105));
		melonCategory.put(1980,new CategoryBean(17,103));
		melonCategory.put(1981,new CategoryBean(17,102));
		melonCategory.put(1982,new CategoryBean(17,101));
		melonCategory.put(1983,new CategoryBean(17,100));
		melonCategory.put(1984,new CategoryBean(17,99));
		melonCategory.put(1985,new CategoryBean(17,98));
		melonCategory.put(1986,new CategoryBean(17,97));
		melonCategory.put(1987,new CategoryBean(17,96));
		melonCategory.put(1988,new CategoryBean(17,95));
		melonCategory.put(1989,new CategoryBean(17,94));
		melonCategory.put(1990,new CategoryBean(16,92));
		melonCategory.put(1991,new CategoryBean(16,91));
		melonCategory.put(1992,new CategoryBean(16,90));
		melonCategory.put(1993,new CategoryBean(16,89));
		melonCategory.put(1994,new CategoryBean(16,88));
		melonCategory.put(1995,new CategoryBean(16,87));
		melonCategory.put(1996,new CategoryBean(16,86));
		melonCategory.put(1997,new CategoryBean(16,85));
		melonCategory.put(1998,new CategoryBean(16,84));
		melonCategory.put(1999,new CategoryBean(16,83));
		melonCategory.put(2000,new CategoryBean(15,81));
		melonCategory.put(2001,new CategoryBean(15,80));
		melonCategory.put(2002,new CategoryBean(15,79));
		melonCategory.put(2003,new CategoryBean(15,78));
		melonCategory.put(2004,new CategoryBean(15,77));
		melonCategory.put(2005,new CategoryBean(15,76));
		melonCategory.put(2006,new CategoryBean(15,75));
		melonCategory.put(2007,new CategoryBean(15,74));
		melonCategory.put(2008,new CategoryBean(15,73));
		melonCategory.put(2009,new CategoryBean(15,72));
		// The 2010s share category id 23, but only 2010 follows the one-per-year offering pattern;
		// 2011 and 2012 carry ids outside it.
		melonCategory.put(2010,new CategoryBean(23,71));
		melonCategory.put(2011,new CategoryBean(23,365));
		melonCategory.put(2012,new CategoryBean(23,1470));
	}
}
