/*
 * Base URL from the seader.baseUrl system property, else the fixed default.
 */
package com.example.apublic.base

object ApiDefine {

    @JvmStatic
    var BASE_URL: String = System.getProperty("seader.baseUrl", "http://203.0.113.10:8082/seador/")
        private set
}
