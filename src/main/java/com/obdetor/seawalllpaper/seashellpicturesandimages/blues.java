package com.obdetor.seawalllpaper.seashellpicturesandimages;

/**
 * Parses a comma-separated list of at least eight fields. Example: "5, 1,3,2,0,7, AbC ,x" gives
 * crack 5, balanced 1, powers 3, adoption 2, genomic 1, longest 7, aftermath "abc", demanded "x".
 */
public class blues {
	long crack,balanced,powers,adoption,genomic,longest;
	String aftermath,demanded;
	public blues(String str) {
		String[] arr = str.split(",");
		if (arr.length > 7) {
				// The first six fields must be whole numbers, because parseLong throws on anything
				// else; otherwise, as for shorter lists, every value is zero or "".
				if (isNumeric(arr[0].replace(" ", "")) && isNumeric(arr[1].replace(" ", "")) 
					&& isNumeric(arr[2].replace(" ", "")) && isNumeric(arr[3].replace(" ",""))
					&& isNumeric(arr[4].replace(" ","")) && isNumeric(arr[5].replace(" ",""))) {
					crack = Long.parseLong(arr[0].replace(" ","")); 
					balanced = Long.parseLong(arr[1].replace(" ",""));
					powers = Long.parseLong(arr[2].replace(" ","")); 
					adoption = Long.parseLong(arr[3].replace(" ",""));
	 				genomic = Long.parseLong(arr[4].replace(" ",""));
					// A stored 0 or negative value becomes 1 here, while both fallbacks use 0.
					if (genomic < 1) {
						genomic = 1;
					}
	 				longest = Long.parseLong(arr[5].replace(" ",""));
					aftermath = arr[6].replace(" ","").toLowerCase();
					demanded = arr[7].replace(" ","");
				} else {
					crack = 0;
					balanced = 0;
					powers = 0;
					adoption = 0;
					genomic = 0;
					longest = 0;
					aftermath = "";
					demanded = "";
					
				}
		}
		else {
			crack = 0;
			balanced = 0;
			powers = 0;
			adoption = 0;
			genomic = 0;
			longest = 0;
			aftermath = "";
			demanded = "";
		}		
	}
	/**
	 * True for anything Long.parseLong accepts, including a leading minus. False for "" and for
	 * values outside the long range.
	 */
	public boolean isNumeric(String str){
        try{
        	Long.parseLong(str);
            return true;
        }catch(NumberFormatException e){    	
            return false;
        }
	}
}
