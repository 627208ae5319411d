/*
 * A plain mutable record of public String and long fields, with no methods or checks; code holding
 * an instance reads and writes the fields directly.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

public class memory {
    public String policing11;

    public String caroline;

    public String policing12;

    public String europeans;

    /**
     * Unassigned long fields read as zero and String fields as null, so an unset value can't be
     * told apart from a stored zero.
     */
    public long purses;

    public long radhatanaya;

    public long jagannath;

    public String hackers;

    public long compulsory;

    public long rarely;

    public String policing21;

    public String platforms;

    public String policing22;

    public String policing31;

    public String policing32;

    public String policing41;

    public String policing42;



}
