/*
 * Holds a public static, reassignable API base URL string, read globally.
 */
package com.Renromex.Config;

public class TvApi
{
   public static String mApiUrl = "http://panel.example/api/";


}
