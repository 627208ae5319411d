/*
 * Pairs a public long value with a public memory object.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

public class compassion { 
	public long analyzes;
	public memory dads;
}
