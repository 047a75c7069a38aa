/*
 * Rewrites URL-like text typed into a TextInputLayout so that the field itself holds only the host
 * and path. The scheme moves into the layout's prefix text and the port into its suffix text. All
 * the work happens in afterTextChanged. In the scheme branch, the shared BooleanRef is set before
 * setText, so the callback that setText triggers returns at once. The flag is cleared at the end
 * of each non-empty pass.
 */
package com.pelnolor.afusekt.mainView.activity

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref

/**
 * isUpdating is a Ref holder, so the flag can be shared with the code that created the watcher.
 */
class IpAddressTextWatcher(
    private val isUpdating: Ref.BooleanRef,
    private val inputLayout: TextInputLayout
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // 如果正在更新中，直接返回，避免递归调用
        if (isUpdating.element) {
            return
        }

        s?.let { editable ->
            val ipAddress = editable.toString()
            // 如果输入框为空，不进行任何处理
            if (ipAddress.isEmpty()) {
                return
            }

            // 清除输入框错误信息
            inputLayout.isErrorEnabled = false

            // 检查输入框是否以http://或https://开头
            if (!ipAddress.startsWith("http://") && !ipAddress.startsWith("https://")) {
                // 检测是否存在端口号的正则表达式
                val portRegex = Regex(":(\\d+)(?=/)")
                // For example, host:8096/web yields port 8096, so the suffix becomes :8096 and the
                // text becomes host/web. A port with no following slash is not matched because of
                // the lookahead.
                val portMatch = portRegex.find(ipAddress)

                // 如果存在端口号，提取端口号并将其添加到后缀
                portMatch?.groups?.get(1)?.value?.let { port ->
                    inputLayout.suffixText = if (port.isNotEmpty()) ":$port" else ""
                    inputLayout.editText?.setText(ipAddress.replace(":$port", ""))
                    // 将指针移动到最后一个字符的位置
                    inputLayout.editText?.setSelection(inputLayout.editText?.text.toString().length)
                }
            }

            // 检测是否存在其他类型的协议（https://等）的正则表达式
            val protocolRegex = Regex("^(https?://)?([\\w.-]+)(:(\\d{1,5}))?(/.*)?")
            val protocolMatch = protocolRegex.matchEntire(ipAddress)

            // 如果存在协议，提取协议部分
            if (protocolMatch != null) {
                val protocol = protocolMatch.groupValues[1]
                val domain = protocolMatch.groupValues[2]
                val path = protocolMatch.groupValues[5]
                // Text without a scheme skips this block and gets only the port handling above.
                if (protocol.isNotEmpty() && domain.isNotEmpty()) {
                    isUpdating.element = true
                    inputLayout.prefixText = protocol
                    val port = protocolMatch.groupValues[4]
                    // With no port, any suffix already set is left in place.
                    if (port.isNotEmpty()) inputLayout.suffixText = ":$port"
                    val newText = "$domain$path"
                    // 获取当前输入框文本
                    val currentText = inputLayout.editText?.text.toString()
                    // 如果新文本 不同于 输入框文本，更新输入框文本
                    if(newText != currentText){
                        inputLayout.editText?.setText(newText)
                        // 将指针移动到最后一个字符的位置
                        inputLayout.editText?.setSelection(newText.length)
                    }
                }
            }
            // Reset so that later edits by the user are processed again.
            isUpdating.element = false
        }

    }
}
