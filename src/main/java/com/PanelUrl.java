/*
 * Holds one public, mutable static base URL string for an API.
 */
package com;

public class PanelUrl
{
  public static String _panelUrl = "http://panel.example/api/";

}
