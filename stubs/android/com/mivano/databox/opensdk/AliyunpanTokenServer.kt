/* Stand-in for AliyunpanTokenServer of the Aliyun drive open SDK (com.mivano.databox.opensdk, not served here): the type the app's token-server config implements; the app calls none of its members. */
package com.mivano.databox.opensdk

interface AliyunpanTokenServer
