package com.galnobex.ui.landing.signup.enteractivationcode.presenter

import java.util.regex.Pattern

class SMSParser(private val smsMessage: String) {
  fun extractCode(): String {
    // No digit may sit on either side, so a run of seven or more digits never matches, while a
    // code at either edge of the message still does.
    val pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)")
    val matcher = pattern.matcher(smsMessage)
    if (matcher.find()) {
      val codeStr = matcher.group(0)

      var startIndex = 0
      var endIndex = codeStr.length - 1
      var startFound = false

      // Trims characters up to space from both ends: " 123456." yields "123456.".
      while (startIndex <= endIndex) {
        val index = if (startFound) endIndex else startIndex
        val isCharacterEmpty = codeStr[index].code <= ' '.code

        if (!startFound) {
          if (!isCharacterEmpty) {
            startFound = true
          } else {
            startIndex++
          }
        } else {
          if (!isCharacterEmpty) {
            break
          } else {
            endIndex--
          }
        }
      }
      return  codeStr.subSequence(startIndex, endIndex + 1).toString()
    } else {
      throw ParseException()
    }
  }

  inner class ParseException : Exception()
}
