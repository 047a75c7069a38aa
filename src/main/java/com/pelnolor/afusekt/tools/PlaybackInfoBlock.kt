/*
 * Sends a single POST with a JSON device profile to a media server and returns the raw response
 * text. The constructor fixes the target URL, the token and the server flavour. Each invocation
 * normalises the URL, builds the body and headers, picks an HTTP client for the URL's host and
 * runs the call synchronously. Any network or I/O exception from the call reaches the caller
 * unchanged. No state is kept between invocations, so invoking the same instance again repeats the
 * request.
 */
package com.pelnolor.afusekt.tools

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType

/**
 * url is the full endpoint, with or without a scheme. requestMediaType decides the auth header,
 * and only the exact lowercase value "emby" is treated as Emby.
 */
class PlaybackInfoBlock(private val url: String, private val token: String, private val requestMediaType: String) {
    private suspend fun call() :String{
        OkHttpUtilMediaServer.getInstance()
        val modifiedBaseUrl = if (url.startsWith("http")) url else "http://$url"
        val finalBaseUrl = if (modifiedBaseUrl.endsWith("/")) modifiedBaseUrl.substring(0, modifiedBaseUrl.length - 1) else modifiedBaseUrl
        val mediaType = "application/json".toMediaType()
        // The body is a fixed device profile that never depends on the constructor arguments. Both
        // bitrate caps are 200000000, and video and audio are listed for direct play. Transcoding
        // uses HLS in a ts container with the listed codecs and at most 6 audio channels. Each
        // subtitle format is declared per delivery method: External, Embed or Hls.
        val requestBody =  "{\n" +
                "  \"DeviceProfile\": {\n" +
                "    \"MaxStaticBitrate\": 200000000,\n" +
                "    \"MaxStreamingBitrate\": 200000000,\n" +
                "    \"MusicStreamingTranscodingBitrate\": 200000000,\n" +
                "    \"DirectPlayProfiles\": [{\n" +
                "      \"Type\": \"Video\"\n" +
                "    }, {\n" +
                "      \"Type\": \"Audio\"\n" +
                "    }],\n" +
                "    \"TranscodingProfiles\": [{\n" +
                "      \"Container\": \"ts\",\n" +
                "      \"Type\": \"Video\",\n" +
                "      \"AudioCodec\": \"aac,mp3,wav,ac3,eac3,flac,opus\",\n" +
                "      \"VideoCodec\": \"hevc,h264,h265,mpeg4\",\n" +
                "      \"Context\": \"Streaming\",\n" +
                "      \"Protocol\": \"hls\",\n" +
                "      \"MaxAudioChannels\": \"6\",\n" +
                "      \"MinSegments\": \"1\",\n" +
                "      \"BreakOnNonKeyFrames\": true,\n" +
                "      \"ManifestSubtitles\": \"vtt\"\n" +
                "    }],\n" +
                "    \"ContainerProfiles\": [],\n" +
                "    \"SubtitleProfiles\": [{\n" +
                "      \"Format\": \"vtt\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"ass\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"ssa\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"srt\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"sub\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"subrip\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"smi\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"ttml\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"webvtt\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"dvdsub\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"sup\",\n" +
                "      \"Method\": \"External\"\n" +
                "    }, {\n" +
                "      \"Format\": \"dvdsub\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"vobsub\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"vtt\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"ass\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"ssa\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"srt\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"sub\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"pgssub\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"pgs\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"subrip\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"smi\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"ttml\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"webvtt\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"mov_text\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"dvb_teletext\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"dvb_subtitle\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"dvbsub\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"idx\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"sup\",\n" +
                "      \"Method\": \"Embed\"\n" +
                "    }, {\n" +
                "      \"Format\": \"vtt\",\n" +
                "      \"Method\": \"Hls\"\n" +
                "    }, {\n" +
                "      \"Format\": \"vtt\",\n" +
                "      \"Method\": \"Hls\"\n" +
                "    }]\n" +
                "  }\n" +
                "}"
        // For "emby", the token is sent as is in X-Emby-Token. For any other value, it goes
        // through NameTools.buildMediaBrowserAuth and is sent in X-Emby-Authorization instead.
        // Every request sends the user-agent from Api.userAgent.
        val request = Request.Builder()
            .method("POST", requestBody.toRequestBody(mediaType))
            .addHeader("user-agent",Api.userAgent)
            .addHeader((if (requestMediaType == "emby") "X-Emby-Token" else "X-Emby-Authorization"),(if (requestMediaType == "emby") token else NameTools.buildMediaBrowserAuth(token)))
            .url(finalBaseUrl)
            .build()
        // The client is looked up by the host of the built request's URL, which is the normalised
        // one rather than the constructor value.
        val client = OkHttpUtilMediaServer.getClientForUrl(request.url.host)
        // execute() blocks the current thread until the response arrives, even though call is
        // suspend. The body text is returned whatever the HTTP status, and a missing body fails
        // the non-null assertion.
        val body = client.newCall(request).execute().body!!.string()
        return body
    }
    /**
     * Lets callers write block() inside a coroutine instead of reaching the private call directly.
     */
    suspend operator fun invoke() = call()
}
