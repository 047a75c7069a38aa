/*
 * Maps numeric playback error codes to readable descriptions in English and Chinese, so a failure
 * can be shown to the user with a short title and a longer hint. Everything lives in one read-only
 * map built once when the object is first touched. Callers look an integer code up in the map and
 * pick the language fields they need. A code with no entry gives null from a plain map get, so
 * callers must handle the miss. The object holds no mutable state and needs no setup or call
 * order.
 */
package com.pelnolor.afusekt.tools

/**
 * As a Kotlin object it is a lazily created singleton, so the map below is built once on first
 * access and then shared by every caller. The keys fall into two sets. The negative values run
 * from -2 to -110. The positive values are grouped by thousands: 1000s general, 2000s I/O, 3000s
 * parsing, 4000s decoding, 5000s audio track, 6000s DRM, 7000s video frame processing, plus
 * 1000000 as a custom base. mapOf keeps insertion order when iterated, and a repeated key would
 * silently keep only the last entry. When adding a code, make sure its key is not already present.
 * The English and Chinese explanations are not always translations of each other. The Chinese text
 * for 2001 adds certificate advice, 2004 lists per-status hints, and 4003 suggests other players,
 * so each language must be edited on its own.
 */
object ExoPlayerErrorHelper {

    /**
     * Holds one entry's texts. errorCode is the symbolic name as a string, and the numeric code
     * exists only as the map key, so an ErrorInfo carries no number. A caller that needs both must
     * keep the key it used for the lookup. The two message fields are short titles, and the two
     * detailed fields are longer guidance meant for display. Being a data class, it gets value
     * equality and a readable toString. All fields are non-null Strings, so a found entry always
     * has all five texts. The Chinese explanation for 2004 ends with a "network status code:"
     * label and no value, so text built from it reads complete only if the caller appends the
     * actual status code.
     */
    data class ErrorInfo(
        val errorCode: String,
        val englishMessage: String,
        val chineseMessage: String,
        val detailedExplanationEnglish: String,
        val detailedExplanationChinese: String
    )

    // 按播放错误码索引的错误信息
    val errorInfos = mapOf(
        -2 to ErrorInfo("INVALID_STATE", "Invalid State", "无效状态", 
            "The command cannot be completed because the current state is not valid. Check if the player state machine is in the correct phase.",
            "当前状态不允许执行该命令，请检查播放器状态机是否处于正确阶段"),
        
        -3 to ErrorInfo("BAD_VALUE", "Illegal Argument", "非法参数", 
            "The argument does not meet API requirements. Check parameter types and value ranges.",
            "传入参数不符合API要求，请检查参数类型和取值范围"),
        
        -4 to ErrorInfo("PERMISSION_DENIED", "Permission Denied", "权限拒绝", 
            "Operation unauthorized. Check permission configurations and user authentication status.",
            "操作未获授权，请检查权限配置和用户认证状态"),
        
        -6 to ErrorInfo("NOT_SUPPORTED", "Unsupported Operation", "不支持操作", 
            "Current device/version does not support this feature. Check API compatibility.",
            "当前设备/版本不支持该功能，请检查API兼容性"),
        
        -100 to ErrorInfo("DISCONNECTED", "Disconnected", "连接断开", 
            "Playback component has disconnected. Reinitialize the player.",
            "播放组件已断开连接，请重新初始化播放器"),
        
        -102 to ErrorInfo("AUTHENTICATION_EXPIRED", "Authentication Expired", "认证过期", 
            "Login credentials have expired and require re-authentication.",
            "登录凭证已过期，需要重新认证"),
        
        -103 to ErrorInfo("PREMIUM_ACCOUNT_REQUIRED", "Premium Account Required", "需要高级账户", 
            "This content requires a premium subscription for access.",
            "当前内容需要订阅高级会员才能访问"),
        
        -104 to ErrorInfo("CONCURRENT_STREAM_LIMIT", "Concurrent Stream Limit Exceeded", "并发流超限", 
            "Number of simultaneous playback devices exceeds authorization limits. Close other sessions.",
            "同时播放设备数超过授权限制，请关闭其他设备播放"),
        
        -105 to ErrorInfo("PARENTAL_CONTROL_RESTRICTED", "Parental Control Restricted", "家长控制限制", 
            "Content blocked by parental control policies. Check age rating settings.",
            "内容被家长控制策略屏蔽，请检查年龄分级设置"),
        
        -106 to ErrorInfo("NOT_AVAILABLE_IN_REGION", "Not Available in Region", "区域不可用", 
            "Content unavailable in current region. Check IP geolocation and regional restrictions.",
            "内容在当前地区不可用，请检查IP定位和区域限制策略"),
        
        -107 to ErrorInfo("SKIP_LIMIT_REACHED", "Skip Limit Reached", "跳过次数超限", 
            "Maximum skip attempts reached. Play fully or wait for cooldown.",
            "已达最大跳过次数，请完整播放或等待冷却时间"),
        
        -108 to ErrorInfo("SETUP_REQUIRED", "Setup Required", "需要配置", 
            "Playback requires manual setup (e.g., selecting video quality/audio track).",
            "播放需要手动设置（如选择画质/音频轨道）"),
        
        -109 to ErrorInfo("END_OF_PLAYLIST", "End of Playlist", "播放列表结束", 
            "Reached end of playlist. Navigation not possible.",
            "已到达播放列表末尾，无法继续导航"),
        
        -110 to ErrorInfo("CONTENT_ALREADY_PLAYING", "Content Already Playing", "内容已播放", 
            "This content is already being played. Duplicate operations are invalid.",
            "当前内容正在播放中，重复操作无效"),
        
        1000 to ErrorInfo("UNSPECIFIED", "Unspecified Error", "未指定错误", 
            "An unknown error occurred. Check system logs for details.",
            "发生未知错误，请检查系统日志获取详细信息"),
        
        1001 to ErrorInfo("REMOTE_ERROR", "Remote Error", "远程错误", 
            "Unidentified error in remote player (cross-process/device).",
            "远程播放器（跨进程/设备）发生未识别错误"),
        
        1002 to ErrorInfo("BEHIND_LIVE_WINDOW", "Behind Live Window", "直播窗口落后", 
            "Loading position lags behind the available live content window. Reposition playback.",
            "加载位置落后于直播可用窗口，请重新定位播放位置"),
        
        1003 to ErrorInfo("TIMEOUT", "Timeout", "操作超时", 
            "Network/system operation exceeded preset time limits. Check network latency.",
            "网络/系统操作超过预设时限，请检查网络延迟"),
        
        1004 to ErrorInfo("FAILED_RUNTIME_CHECK", "Failed Runtime Check", "运行时检查失败", 
            "Violation of player API usage norms (e.g., invalid arguments or illegal state transitions).",
            "违反播放器API使用规范（如无效参数或非法状态转换）"),
        
        2000 to ErrorInfo("IO_UNSPECIFIED", "Unspecified I/O Error", "IO未指定错误", 
            "An unknown I/O error occurred. Check storage and network status.",
            "发生未知IO错误，请检查存储和网络状态"),
        
        2001 to ErrorInfo("IO_NETWORK_CONNECTION_FAILED", "Network Connection Failed", "网络连接失败", 
            "Network unavailable/domain resolution failed/target host unreachable/server actively disconnected.",
            "网络不可用/域名解析失败/目标主机不可达/服务器主动断开连接/证书问题（可在exo设置打开强制忽略证书）"),
        
        2002 to ErrorInfo("IO_NETWORK_CONNECTION_TIMEOUT", "Network Connection Timeout", "网络连接超时", 
            "Server response timed out. Check network latency and server status.",
            "服务器响应超时，请检查网络延迟和服务器状态"),
        
        2003 to ErrorInfo("IO_INVALID_HTTP_CONTENT_TYPE", "Invalid HTTP Content Type", "非法HTTP内容类型", 
            "Server returned unexpected content type (e.g., HTML page instead of media file).",
            "服务器返回非预期内容类型（如返回HTML页面而非媒体文件）"),
        
        2004 to ErrorInfo("IO_BAD_HTTP_STATUS", "Bad HTTP Status", "HTTP状态码异常", 
            "Server returned non-2xx status code. Verify API request correctness.",
            "服务连接异常，请检查服务器或网络连接，401:代表当前播放地址没有有效的认证\n" +
                    "403:当前播放资源由于被请求过多或者过于频繁导致暂时风控\n" +
                    "404:播放地址不存在，请检查资源（emby出现可尝试在资源库配置中设置播放模式）\n" +
                    "500:服务器故障，请检查服务器\n" +
                    "网络状态码："),
        
        2005 to ErrorInfo("IO_FILE_NOT_FOUND", "File Not Found", "文件未找到", 
            "Specified file does not exist or path is incorrect.",
            "指定文件不存在或路径错误"),
        
        2006 to ErrorInfo("IO_NO_PERMISSION", "No I/O Permission", "无IO权限", 
            "Missing network access/storage read-write permissions. Check permission configurations.",
            "缺少网络访问/存储读写权限，请检查权限配置"),
        
        2007 to ErrorInfo("IO_CLEARTEXT_NOT_PERMITTED", "Cleartext Not Permitted", "明文传输被禁止", 
            "Application network security configuration prohibits cleartext HTTP. Use HTTPS.",
            "应用网络安全配置禁止明文HTTP传输，请使用HTTPS"),
        
        2008 to ErrorInfo("IO_READ_POSITION_OUT_OF_RANGE", "Read Position Out of Range", "读取位置越界", 
            "Attempted to read beyond data boundaries. Verify data source validity.",
            "尝试读取超出数据边界的位置，请检查数据源有效性"),
        
        3001 to ErrorInfo("PARSING_CONTAINER_MALFORMED", "Container Format Malformed", "容器格式错误", 
            "Media container format is corrupted or incorrectly encoded.",
            "媒体容器格式损坏或编码错误"),
        
        3002 to ErrorInfo("PARSING_MANIFEST_MALFORMED", "Manifest Format Malformed", "清单文件格式错误", 
            "DASH/HLS/SmoothStreaming manifest is corrupted or invalid.",
            "DASH/HLS/SmoothStreaming清单格式损坏或无效"),
        
        3003 to ErrorInfo("PARSING_CONTAINER_UNSUPPORTED", "Unsupported Container Format", "不支持的容器格式", 
            "Attempted to parse unsupported container format or feature.",
            "尝试解析不支持的容器格式或特性"),
        
        3004 to ErrorInfo("PARSING_MANIFEST_UNSUPPORTED", "Unsupported Manifest Feature", "不支持的清单特性", 
            "Manifest contains unsupported features or extensions for current player.",
            "清单包含当前播放器不支持的特性或扩展"),
        
        4001 to ErrorInfo("DECODER_INIT_FAILED", "Decoder Initialization Failed", "解码器初始化失败", 
            "Hardware decoder initialization failed. Check device compatibility.",
            "硬件解码器初始化失败，请检查设备兼容性"),
        
        4002 to ErrorInfo("DECODER_QUERY_FAILED", "Decoder Query Failed", "解码器查询失败", 
            "Failed to retrieve available decoder information. Check system media components.",
            "无法获取可用解码器信息，请检查系统媒体组件"),
        
        4003 to ErrorInfo("DECODING_FAILED", "Decoding Failed", "解码失败", 
            "Media sample decoding failed. Possible data corruption or encoding anomaly.",
            "当前播放视频，设备无法解码，请尝试使用VLC/MPV"),
        4004 to ErrorInfo("DECODING_FORMAT_EXCEEDS_CAPABILITIES", "Format Exceeds Decoding Capabilities", "格式超出设备能力", 
            "Media format parameters exceed device support range (e.g., resolution/bitrate too high).",
            "媒体格式参数超出设备支持范围"),
        
        4005 to ErrorInfo("DECODING_FORMAT_UNSUPPORTED", "Unsupported Decoding Format", "不支持的解码格式", 
            "Device does not support this media encoding format.",
            "设备不支持该媒体编码格式"),
        
        4006 to ErrorInfo("DECODING_RESOURCES_RECLAIMED", "Decoding Resources Reclaimed", "解码资源被回收", 
            "System reclaimed decoding resources due to higher-priority tasks.",
            "系统回收解码资源，高优先级任务介入"),
        
        5001 to ErrorInfo("AUDIO_TRACK_INIT_FAILED", "Audio Track Initialization Failed", "音频轨道初始化失败", 
            "AudioTrack initialization failed. Check audio device status.",
            "AudioTrack初始化失败，请检查音频设备状态"),
        
        5002 to ErrorInfo("AUDIO_TRACK_WRITE_FAILED", "Audio Track Write Failed", "音频轨道写入失败", 
            "Failed to write data to AudioTrack. Possible buffer overflow.",
            "向AudioTrack写入数据失败，可能缓冲区溢出"),
        
        5003 to ErrorInfo("AUDIO_TRACK_OFFLOAD_WRITE_FAILED", "Offload Mode Write Failed", "卸载模式写入失败", 
            "Write operation failed in audio offload mode.",
            "音频卸载模式写入操作失败"),
        
        5004 to ErrorInfo("AUDIO_TRACK_OFFLOAD_INIT_FAILED", "Offload Mode Initialization Failed", "卸载模式初始化失败", 
            "Initialization failed in audio offload mode.",
            "音频卸载模式初始化失败"),
        
        6000 to ErrorInfo("DRM_UNSPECIFIED", "Unspecified DRM Error", "DRM未指定错误", 
            "An unknown error occurred in digital rights management.",
            "数字版权管理发生未知错误"),
        
        6001 to ErrorInfo("DRM_SCHEME_UNSUPPORTED", "Unsupported DRM Scheme", "不支持的DRM方案", 
            "Device does not support specified DRM scheme (e.g., ClearKey/Widevine).",
            "设备不支持指定的DRM方案（如ClearKey/Widevine）"),
        
        6002 to ErrorInfo("DRM_PROVISIONING_FAILED", "DRM Provisioning Failed", "DRM配置失败", 
            "Device DRM provisioning process failed.",
            "设备DRM配置过程失败"),
        
        6003 to ErrorInfo("DRM_CONTENT_ERROR", "DRM Content Error", "DRM内容错误", 
            "Attempted to play DRM-protected content with compatibility issues (e.g., missing license data).",
            "尝试播放不兼容的DRM保护内容（如缺少license信息）"),
        
        6004 to ErrorInfo("DRM_LICENSE_ACQUISITION_FAILED", "License Acquisition Failed", "许可证获取失败", 
            "Failed to obtain DRM license from server.",
            "无法从服务器获取DRM许可证"),
        
        6005 to ErrorInfo("DRM_DISALLOWED_OPERATION", "DRM Disallowed Operation", "DRM禁止操作", 
            "Operation violates license policy (e.g., copy/export restrictions).",
            "操作违反许可证策略（如复制/导出限制）"),
        
        6006 to ErrorInfo("DRM_SYSTEM_ERROR", "DRM System Error", "DRM系统错误", 
            "Internal DRM system error. Check system logs.",
            "DRM系统内部错误，请检查系统日志"),
        
        6007 to ErrorInfo("DRM_DEVICE_REVOKED", "DRM Device Revoked", "设备DRM权限被撤销", 
            "Device DRM privileges have been officially revoked.",
            "设备DRM权限已被官方撤销"),
        
        6008 to ErrorInfo("DRM_LICENSE_EXPIRED", "DRM License Expired", "DRM许可证过期", 
            "Expired DRM license loaded into open session.",
            "加载已过期的DRM许可证到开放会话"),
        
        7000 to ErrorInfo("VIDEO_FRAME_PROCESSOR_INIT_FAILED", "Video Frame Processor Initialization Failed", "帧处理器初始化失败", 
            "VideoFrameProcessor initialization failed.",
            "VideoFrameProcessor初始化失败"),
        
        7001 to ErrorInfo("VIDEO_FRAME_PROCESSING_FAILED", "Video Frame Processing Failed", "帧处理失败", 
            "Error occurred during video frame processing.",
            "视频帧处理过程中发生错误"),
        
        1000000 to ErrorInfo("CUSTOM_ERROR_CODE_BASE", "Custom Error Code Base", "自定义错误基值", 
            "Starting value for custom error codes to avoid conflicts with system errors.",
            "自定义错误代码起始值，避免与系统错误冲突")
    )
}
