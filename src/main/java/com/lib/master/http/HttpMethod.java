/*
 * Picks the verb HttpRequestTask sends; a POST started without a form sends an empty one.
 */
package com.lib.master.http;

/**
 * HttpRequestTask的请求方式
 */
public enum HttpMethod {
    GET, POST
}
