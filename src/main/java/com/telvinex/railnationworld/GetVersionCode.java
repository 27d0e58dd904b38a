/*
 * Prints the fixed version string 1.1.7 to standard output when run.
 */
package com.telvinex.railnationworld;

public class GetVersionCode
{
    public static void main(String[] args)
    {
        System.out.println( "1.1.7" );
    }
}
