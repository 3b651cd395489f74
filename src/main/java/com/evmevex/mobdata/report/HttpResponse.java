/*
 * Plain holder for the status code and response text HttpClient fills in.
 */
package com.evmevex.mobdata.report;

/**
 * http 返回结果
 */
public class HttpResponse {

  public int responseCode;

  public String responseBody;
}
