/*
 * Wraps text with Unicode direction marks and embedding controls so that it reads correctly inside
 * surrounding text of a fixed direction. unicodeWrap judges the text's direction with a heuristic
 * and compares it with the formatter's context. It then uses getEntryDirection and
 * getExitDirection to choose marks before and after the text. Both scans walk the text through
 * DirectionalityEstimator, which caches directionality for low character codes and treats
 * surrogate pairs as one code point.
 */
package app.text.bidi;

import android.text.SpannableStringBuilder;

public final class BidiFormatter
{
  public static final BidiFormatter LTR;
  public static final String LRM_STRING = Character.toString('\u200E');
  public static final BidiFormatter RTL;
  public static final String RLM_STRING = Character.toString('\u200F');
  public final int flags;
  public final boolean isRtlContext;
  public final TextDirectionHeuristic textDirectionHeuristic;
  
  static
  {
    // Both shared instances use flags 2, which turns on the leading mark in unicodeWrap; they
    // differ only in context direction.
    TextDirectionHeuristics.FixedHeuristic localTextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    LTR = new BidiFormatter(false, 2, localTextDirectionHeuristic);
    RTL = new BidiFormatter(true, 2, localTextDirectionHeuristic);
  }
  
  public BidiFormatter(boolean paramBoolean, int paramInt, TextDirectionHeuristics.FixedHeuristic paramTextDirectionHeuristic)
  {
    this.isRtlContext = paramBoolean;
    this.flags = paramInt;
    this.textDirectionHeuristic = paramTextDirectionHeuristic;
  }
  
  // Direction of the first strong character, honouring embeddings and overrides: -1 LTR, 1 RTL, 0 unknown
  public static int getEntryDirection(CharSequence paramCharSequence)
  {
    DirectionalityEstimator estimator = new DirectionalityEstimator(paramCharSequence);
    estimator.charIndex = 0;
    int firstNonEmptyLevel = 0;
    int embeddingDirection = 0;
    int embeddingLevel = 0;
    // The scan stops at the first character that is neither whitespace nor a control and lies
    // inside an embedding. Neutrals at level 0 keep firstNonEmptyLevel at 0, so the scan goes on.
    while ((estimator.charIndex < estimator.length) && (firstNonEmptyLevel == 0))
    {
      // read the next directionality forward, treating surrogate pairs as one code point
      byte dirType;
      estimator.lastChar = estimator.text.charAt(estimator.charIndex);
      if (Character.isHighSurrogate(estimator.lastChar))
      {
        int codePoint = Character.codePointAt(estimator.text, estimator.charIndex);
        estimator.charIndex += Character.charCount(codePoint);
        dirType = Character.getDirectionality(codePoint);
      }
      else
      {
        estimator.charIndex++;
        char c = estimator.lastChar;
        if (c < 1792) {
          dirType = DirectionalityEstimator.DIR_TYPE_CACHE[c];
        } else {
          dirType = Character.getDirectionality(c);
        }
      }
      // Codes are Character directionality constants: 0 L, 1 R, 2 AL, 9 whitespace, 14 LRE, 15
      // LRO, 16 RLE, 17 RLO, 18 PDF.
      switch (dirType)
      {
      case 0: 
        if (embeddingLevel == 0) {
          return -1;
        }
        break;
      case 1: 
      case 2: 
        if (embeddingLevel == 0) {
          return 1;
        }
        break;
      case 9: 
        continue;
      case 14: 
      case 15: 
        embeddingLevel++;
        embeddingDirection = -1;
        continue;
      case 16: 
      case 17: 
        embeddingLevel++;
        embeddingDirection = 1;
        continue;
      case 18: 
        embeddingLevel--;
        embeddingDirection = 0;
        continue;
      default: 
        break;
      }
      firstNonEmptyLevel = embeddingLevel;
    }
    // Empty text, or text made only of whitespace, controls and level-0 neutrals, gives 0.
    if (firstNonEmptyLevel == 0) {
      return 0;
    }
    // Gives the direction of the innermost open embedding. For example, RLE followed by a letter
    // reaches level 1 with embeddingDirection 1, so the result is 1.
    if (embeddingDirection != 0) {
      return embeddingDirection;
    }
    // walk back to the embedding or override that holds the first strong character
    while (estimator.charIndex > 0) {
      switch (estimator.dirTypeBackward())
      {
      case 14: 
      case 15: 
        // The opener whose level matches firstNonEmptyLevel encloses that character; a PDF met
        // backwards raises the level so that inner pairs are skipped.
        if (firstNonEmptyLevel == embeddingLevel) {
          return -1;
        }
        embeddingLevel--;
        break;
      case 16: 
      case 17: 
        if (firstNonEmptyLevel == embeddingLevel) {
          return 1;
        }
        embeddingLevel--;
        break;
      case 18: 
        embeddingLevel++;
        break;
      default: 
        break;
      }
    }
    return 0;
  }
  
  // Direction of the last strong character, honouring embeddings and overrides: -1 LTR, 1 RTL, 0 unknown
  public static int getExitDirection(CharSequence paramCharSequence)
  {
    DirectionalityEstimator estimator = new DirectionalityEstimator(paramCharSequence);
    estimator.charIndex = estimator.length;
    // i is the embedding level counted from the end, and j is the level of the last non-whitespace
    // character seen, with 0 meaning none yet.
    int i = 0;
    int j = 0;
    while (estimator.charIndex > 0) {
      switch (estimator.dirTypeBackward())
      {
      case 9: 
        break;
      default: 
        if (j == 0) {
          j = i;
        }
        break;
      case 14: 
      case 15: 
        // An opener at the level of the last content encloses it. For example, with letter, RLE,
        // RTL letter, PDF, the PDF sets i=1, the RTL letter sets j=1, and the RLE returns 1.
        if (j == i) {
          return -1;
        }
        i--;
        break;
      case 16: 
      case 17: 
        if (j == i) {
          return 1;
        }
        i--;
        break;
      case 18: 
        i++;
        break;
      case 0: 
        if (i == 0) {
          return -1;
        }
        if (j == 0) {
          j = i;
        }
        break;
      case 1: 
      case 2: 
        if (i == 0) {
          return 1;
        }
        if (j == 0) {
          j = i;
        }
        break;
      }
    }
    return 0;
  }
  
  public final SpannableStringBuilder unicodeWrap(CharSequence paramCharSequence, TextDirectionHeuristic paramTextDirectionHeuristic)
  {
    if (paramCharSequence == null) {
      return null;
    }
    int k = paramCharSequence.length();
    // The caller's heuristic judges the whole text. Its verdict decides the embedding and which
    // fixed heuristic feeds the marks.
    boolean bool3 = ((TextDirectionHeuristics.HeuristicBase)paramTextDirectionHeuristic).isRtl(paramCharSequence, k);
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
    int j = this.flags;
    int i = 1;
    if ((j & 0x2) == 0) {
      i = 0;
    }
    if (i != 0)
    {
      boolean bool1 = (bool3 ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(paramCharSequence, paramCharSequence.length());
      boolean bool2 = this.isRtlContext;
      String str2;
      // In an LTR context an LRM goes first when bool1 is true or the text starts RTL. In an RTL
      // context an RLM goes first when bool1 is false or the text starts LTR.
      if ((!bool2) && ((bool1) || (getEntryDirection(paramCharSequence) == 1))) {
        str2 = LRM_STRING;
      } else if ((bool2) && ((!bool1) || (getEntryDirection(paramCharSequence) == -1))) {
        str2 = RLM_STRING;
      } else {
        str2 = "";
      }
      localSpannableStringBuilder.append(str2);
    }
    // Text judged opposite to the context is bracketed by an opening control (8235 for RTL text,
    // 8234 for LTR) and the closing control 8236.
    if (bool3 != this.isRtlContext)
    {
      localSpannableStringBuilder.append(bool3 ? (char)8235 : (char)8234);
      localSpannableStringBuilder.append(paramCharSequence);
      localSpannableStringBuilder.append((char)8236);
    }
    else
    {
      localSpannableStringBuilder.append(paramCharSequence);
    }
    boolean bool4 = (bool3 ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(paramCharSequence, paramCharSequence.length());
    boolean bool5 = this.isRtlContext;
    String str3;
    // The trailing mark mirrors the leading one but uses the exit direction, and it is added
    // whatever the flags are.
    if ((!bool5) && ((bool4) || (getExitDirection(paramCharSequence) == 1))) {
      str3 = LRM_STRING;
    } else if ((bool5) && ((!bool4) || (getExitDirection(paramCharSequence) == -1))) {
      str3 = RLM_STRING;
    } else {
      str3 = "";
    }
    return localSpannableStringBuilder.append(str3);
  }
  
  public static final class DirectionalityEstimator
  {
    public static final byte[] DIR_TYPE_CACHE;
    public int charIndex;
    public final int length;
    public char lastChar;
    public final CharSequence text;
    
    /**
     * Precomputes Character.getDirectionality for codes below 1792, so that common characters skip
     * the library call in both scans.
     */
    static
    {
      int i = 0;
      DIR_TYPE_CACHE = new byte[1792];
      while (i < 1792)
      {
        DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
        i++;
      }
    }
    
    public DirectionalityEstimator(CharSequence paramCharSequence)
    {
      this.text = paramCharSequence;
      this.length = paramCharSequence.length();
    }
    
    /**
     * Requires charIndex > 0. For a low surrogate it steps back over the whole pair and returns
     * the code point's directionality, while lastChar keeps the low surrogate.
     */
    public final byte dirTypeBackward()
    {
      lastChar = text.charAt(charIndex - 1);
      if (Character.isLowSurrogate(lastChar))
      {
        int i = Character.codePointBefore(text, charIndex);
        charIndex -= Character.charCount(i);
        return Character.getDirectionality(i);
      }
      charIndex -= 1;
      char c = lastChar;
      if (c < 1792) {
        return DIR_TYPE_CACHE[c];
      }
      return Character.getDirectionality(c);
    }
  }
}
