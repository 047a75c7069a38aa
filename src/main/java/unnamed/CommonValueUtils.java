/*
 * Static helpers that join strings, numbers, chars and booleans through StringBuilder or +, plus
 * small arithmetic and hash-mixing formulas, an ASN.1 sequence wrapper and an Activity finish
 * call. No method keeps state of its own. The variants that take a StringBuilder append to the
 * caller's builder, so its contents grow with each call.
 */
package unnamed;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

public abstract class CommonValueUtils {

  /**
   * Returns the builder itself so callers can keep appending. A null s1 throws
   * NullPointerException from the StringBuilder constructor.
   */
  public static StringBuilder buildStringBuilder(String s1, String s2, String s3){
    return new StringBuilder(s1)
        .append(s2)
        .append(s3);
  }

  /**
   * Wraps v as a DER SEQUENCE and adds it to other, then returns a fresh empty vector, so the
   * caller can reassign its working vector and start the next sequence.
   */
  public static ASN1EncodableVector wrapSequenceInto(ASN1EncodableVector v, ASN1EncodableVector other){
    other.add(new DERSequence(v));
    return new ASN1EncodableVector();
  }

  public static void appendSurrounded(StringBuilder sb, String pre, long value, String post){
    sb.append(pre).append(value).append(post);
  }

  public static boolean isNotNull(Object o){
    return o != null;
  }

  /**
   * Subtracts the offset, multiplies by the scale, then adds the base: value 5, offset 1, scale 2,
   * base 10 gives (5-1)*2+10 = 18.
   */
  public static float mapFloat(float value, float offset, float scale, float base){
    return ((value - offset) * scale) + base;
  }

  /**
   * Works on the raw IEEE 754 bits rather than the numeric value, so 0.0f and -0.0f enter with
   * different bits. The add and the multiply wrap on overflow.
   */
  public static int floatBitsAdd(float f, int add, int mul){
    return (Float.floatToIntBits(f) + add) * mul;
  }

  public static int sumOfFour(int first, int second, int third, int fourth){
    // The int addition wraps on overflow.
    return first + second + third + fourth;
  }

  /**
   * One hash-combining step with wrapping int arithmetic. A null obj throws NullPointerException.
   */
  public static int addHash(int hc, int i, Object obj){
    return (obj.hashCode() + hc) * i;
  }

  public static int addStringHash(int hc, int i, String string){
    return (string.hashCode() + hc) * i;
  }

  /**
   * Counts back from the end: i 1 returns the last element and i 2 the one before it. An i of 0,
   * or an i above the size, throws IndexOutOfBoundsException.
   */
  public static Object sizeMinus(int i, ArrayList list){
    return list.get(list.size() - i);
  }

  /**
   * Appends rather than adds: prefix "x", value 12 and c 'y' give "x12y".
   */
  public static String intCharSum(char c, int value, String prefix){
    return new StringBuilder(prefix)
        .append(value).append(c)
        .toString();
  }

  public static String prepend(int value, String prefix){
    return new StringBuilder(prefix)
        .append(value)
        .toString();
  }

  public static String plusFormat(int i, String b, String e){
    return new StringBuilder(b)
        .append(i).append(e)
        .toString();
  }

  public static String prependIntPair(int first, String prefix, String separator, int second){
    return new StringBuilder(prefix)
        .append(first).append(separator).append(second)
        .toString();
  }

  public static String longPrepend(long value, String prefix){
    return new StringBuilder(prefix)
        .append(value)
        .toString();
  }

  /**
   * ("", 3, 4, "-", "") gives "3-4".
   */
  public static String concatIntPair(String prefix, int first, int second, String separator, String suffix){
    return new StringBuilder(prefix)
        .append(first).append(separator).append(second).append(suffix)
        .toString();
  }

  /**
   * Plain + turns a null argument into the text "null" rather than throwing.
   */
  public static String concat(String s1, String s2) {
    return s1 + s2;
  }

  public static String concatString(String first, String second, String third) {
    return new StringBuilder(first)
            .append(second)
            .append(third)
            .toString();
  }

  /**
   * Appends to the caller's builder and keeps the text there, so calling twice on one builder
   * repeats it. The returned String holds everything in the builder so far.
   */
  public static String concatChar(StringBuilder hc, int i, char c) {
    return hc.append(i)
            .append(c)
            .toString();
  }

  public static String concatIntString(StringBuilder hc, int i, String s) {
    return hc.append(i)
            .append(s)
            .toString();
  }

  public static String concatLongString(StringBuilder hc, long i, String s) {
    return hc.append(i)
            .append(s)
            .toString();
  }

  public static String concatStringChar(StringBuilder hc, String s, char c) {
    return hc.append(s)
            .append(c)
            .toString();
  }

  public static String concatTwoStrings(StringBuilder hc, String s, String s1) {
    return hc.append(s)
            .append(s1)
            .toString();
  }

  public static String concatBooleanChar(StringBuilder hc, boolean b, char c) {
    return hc.append(b)
            .append(c)
            .toString();
  }

  public static String concatBooleanString(StringBuilder hc, boolean b, String s) {
    return hc.append(b)
            .append(s)
            .toString();
  }

  public static StringBuilder buildStringBuilderForToString(int i, String s, String s1) {
    return new StringBuilder(s)
            .append(i)
            .append(s1);
  }

  /**
   * Formats a pair: s "[", i 2, s1 "..", c 5 and s2 "]" give "[2..5]". Here c is an int, not a
   * char.
   */
  public static StringBuilder buildStringBuilderForRange(String s, int i, int c,
      String s1, String s2) {
    return new StringBuilder(s)
            .append(i)
            .append(s1)
            .append(c)
            .append(s2);
  }

  /**
   * Starts from an empty builder, so a null s1 appends "null" instead of throwing.
   */
  public static StringBuilder buildStringBuilderForConcat(String s1, String s2) {
    return new StringBuilder()
            .append(s1)
            .append(s2);
  }

  public static String concat3(String s1, String s2, String s3) {
    return s1 + s2 + s3;
  }

  public static String concatIntStrings(int value, String prefix, String suffix) {
    return prefix + value + suffix;
  }

  /**
   * Delegates to ActivityCompat, which falls back to a plain finish where the platform has no
   * transition support.
   */
  public static void supportFinishAfterTransition(Activity activity) {
    ActivityCompat.finishAfterTransition(activity);
  }

}
