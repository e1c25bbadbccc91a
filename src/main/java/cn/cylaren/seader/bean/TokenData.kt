/*
 * Mutable data class holding a client id, client secret and grant type, each with a default.
 */
package cn.cylaren.seader.bean

data class TokenData (var client_id:Long=17608477852,
                      var client_secret:Int=123456,
                      var grant_type:String="client_credentials")
