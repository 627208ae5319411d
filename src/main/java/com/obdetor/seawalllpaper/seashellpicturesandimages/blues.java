package com.obdetor.seawalllpaper.seashellpicturesandimages;

/**
 * Parses a comma-separated list of at least eight fields. Example: "5, 1,3,2,0,7, AbC ,x" gives
 * dailyRequestLimit 5, delayMillis 1, dailyClickLimit 3, shift 2, interval 1, showLimit 7,
 * network "abc", adId "x".
 */
public class blues {
	long dailyRequestLimit,delayMillis,dailyClickLimit,shift,interval,showLimit;
	String network,adId;
	public blues(String str) {
		String[] arr = str.split(",");
		if (arr.length > 7) {
				// The first six fields must be whole numbers, because parseLong throws on anything
				// else; otherwise, as for shorter lists, every value is zero or "".
				if (isNumeric(arr[0].replace(" ", "")) && isNumeric(arr[1].replace(" ", "")) 
					&& isNumeric(arr[2].replace(" ", "")) && isNumeric(arr[3].replace(" ",""))
					&& isNumeric(arr[4].replace(" ","")) && isNumeric(arr[5].replace(" ",""))) {
					dailyRequestLimit = Long.parseLong(arr[0].replace(" ","")); 
					delayMillis = Long.parseLong(arr[1].replace(" ",""));
					dailyClickLimit = Long.parseLong(arr[2].replace(" ","")); 
					shift = Long.parseLong(arr[3].replace(" ",""));
	 				interval = Long.parseLong(arr[4].replace(" ",""));
					// A stored 0 or negative value becomes 1 here, while both fallbacks use 0.
					if (interval < 1) {
						interval = 1;
					}
	 				showLimit = Long.parseLong(arr[5].replace(" ",""));
					network = arr[6].replace(" ","").toLowerCase();
					adId = arr[7].replace(" ","");
				} else {
					dailyRequestLimit = 0;
					delayMillis = 0;
					dailyClickLimit = 0;
					shift = 0;
					interval = 0;
					showLimit = 0;
					network = "";
					adId = "";
					
				}
		}
		else {
			dailyRequestLimit = 0;
			delayMillis = 0;
			dailyClickLimit = 0;
			shift = 0;
			interval = 0;
			showLimit = 0;
			network = "";
			adId = "";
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
