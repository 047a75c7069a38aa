/*
 * Turns a relative XML path string into a cached Expression for one class. a(path) first checks a
 * LimitedCache keyed by the raw path. On a miss it fills a new PathParser and scans the path
 * characters into three parallel lists: namespace prefixes, element or attribute names, and
 * indexes. It then joins those lists into a canonical string stored on the parser and caches the
 * parser under the path. Names pass through the Style held by the Support's format before they are
 * stored.
 */
package org.simpleframework.xml.core;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedMap.a_2;

import java.util.ArrayList;

import org.simpleframework.xml.stream.Format;
import org.simpleframework.xml.stream.Style;
import org.simpleframework.xml.util.ConcurrentCache;
import org.simpleframework.xml.util.LimitedCache;

class ExpressionBuilder {

   /**
    * Keyed by the path exactly as given, so "a" and "./a" are parsed and cached separately.
    */
   public final LimitedCache a = new LimitedCache<>();
   public final Format b;
   public final Class c;

   public ExpressionBuilder(Detail detail, Support support) {
      this.b = support.i;
      this.c = detail.getType();
   }

   public final Expression a(String path) throws PathException {
      Expression expression = (Expression) this.a.get(path);
      if (expression == null) {
         ClassType type = new ClassType(this.c);
         PathParser parser = new PathParser();
         parser.a = new ConcurrentCache<>();
         parser.b = new ConcurrentCache<>();
         // These lists are shared with the parser, so adding through the locals fills the parser's
         // own lists.
         ArrayList indexs = new ArrayList<>();
         parser.c = indexs;
         ArrayList prefixes = new ArrayList<>();
         parser.d = prefixes;
         ArrayList elements = new ArrayList<>();
         parser.e = elements;
         parser.f = new StringBuilder();
         parser.i = this.b.a;
         parser.j = type;

         if (path != null) {
            int length = path.length();
            parser.m = length;
            parser.l = new char[length];
            path.getChars(0, length, parser.l, 0);
         }

         char first = parser.l[parser.o];

         if (first == '/') {
            Object[] args = { path, type };
            throw new PathException("Path '%s' in %s references document root", args);
         }
         // A lone "." leaves nothing to scan, and "." followed by anything but "/" is rejected, so
         // "./a" yields the same segments as "a".
         if (first == '.') {
            if (parser.l.length > 1) {
               parser.o++;
               if (parser.l[parser.o] != '/') {
                  Object[] args = { path, type };
                  throw new PathException("Path '%s' in %s has an illegal syntax", args);
               }
            }
            parser.o++;
            parser.n = parser.o;
         }

         int start;
         while (true) {
            start = parser.o;
            if (start >= parser.m) {
               break;
            }
            if (parser.k) {
               Object[] args = { path, type };
               throw new PathException("Path '%s' in %s references an invalid attribute", args);
            }

            Style xstyle = parser.i;
            char ch = parser.l[start];
            // A "/" at the start of a segment means an empty step, as in "a//b", and is rejected.
            if (ch == '/') {
               Object[] args = { path, type };
               throw new PathException("Invalid path expression '%s' in %s", args);
            }

            // An attribute consumes everything up to the end of the path, so it must be the last
            // step; a "/" after it fails the character check below.
            if (ch == '@') {
               start++;
               parser.o = start;
               int end;
               while (true) {
                  end = parser.o;
                  if (end >= parser.m) {
                     break;
                  }

                  ch = parser.l[parser.o++];
                  if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '-' && ch != ':') {
                     Object[] args = { ch, path, type };
                     throw new PathException("Illegal character '%s' in attribute for '%s' in %s", args);
                  }
               }

               if (end <= start) {
                  Object[] args = { path, type };
                  throw new PathException("Attribute reference in '%s' for %s is empty", args);
               }

               // Set here and read when the string is joined, where it makes the last segment take
               // the "@" form.
               parser.k = true;
               int count = end - start;
               String name = new String(parser.l, start, count);
               if (count > 0) {
                  name = xstyle.getAttribute(name);
                  prefixes.add(null);
                  elements.add(name);
               }
            } else {
               int count = 0;
               while (true) {
                  if (parser.o >= parser.m) {
                     break;
                  }

                  ch = parser.l[parser.o++];
                  if (Character.isLetterOrDigit(ch) || ch == '_' || ch == '-' || ch == ':') {
                     count++;
                     continue;
                  }

                  // So "name@id" splits the same way as "name/@id".
                  if (ch == '@') {
                     // leave the attribute marker for the next segment
                     parser.o--;
                  } else if (ch == '[') {
                     // An empty bracket pair, as in "a[]", reaches ']' with no digits and keeps
                     // index 0.
                     int index = 0;
                     if (parser.l[parser.o - 1] == '[') {
                        while (true) {
                           if (parser.o >= parser.m) {
                              break;
                           }

                           char digit = parser.l[parser.o++];
                           if (!Character.isDigit(digit)) {
                              break;
                           }

                           index = a_2.n(index, 10, digit, -48);
                        }
                     }

                     // The digit loop already consumed the character that stopped it, so o - 1
                     // points at that character and it must be ']'. For example, "a[2x]" fails on
                     // 'x'. The extra increment steps over the "/" that follows.
                     if (parser.l[parser.o++ - 1] != ']') {
                        Object[] args = { path, type };
                        throw new PathException("Invalid index for path '%s' in %s", args);
                     }

                     indexs.add(index);
                  } else if (ch != '/') {
                     Object[] args = { ch, path, type };
                     throw new PathException("Illegal character '%s' in element for '%s' in %s", args);
                  }
                  break;
               }

               String name = new String(parser.l, start, count);
               if (count > 0) {
                  // Only a colon after the first character splits off a prefix: "ns:item" gives
                  // prefix "ns" and name "item", while ":item" keeps the whole text as its name.
                  int line = name.indexOf(':');
                  String prefix = null;
                  if (line > 0) {
                     prefix = name.substring(0, line);
                     name = name.substring(line + 1);
                  }

                  name = xstyle.h(name);
                  prefixes.add(prefix);
                  elements.add(name);
               }
            }

            // segments without an explicit index default to 1
            if (elements.size() > indexs.size()) {
               indexs.add(1);
            }
         }

         // Resets o to start - 1: after a trailing "]" this is the end of the array, and after a
         // trailing "/" it is the separator itself.
         int last = start - 1;
         if (last >= parser.l.length) {
            parser.o = last;
         } else if (parser.l[last] == '/') {
            parser.o = last;
         }

         StringBuilder builder = parser.f;
         int size = elements.size();
         int lastIndex = size - 1;
         // "./name/@id" gives name[1]/@id, with each name as the style returns it. An element may
         // carry a prefix, while an attribute gets neither a prefix nor an index.
         for (int i = 0; i < size; i++) {
            String prefix = (String) prefixes.get(i);
            String element = (String) elements.get(i);
            int index = (Integer) indexs.get(i);
            if (i > 0) {
               builder.append('/');
            }
            if (parser.k && i == lastIndex) {
               builder.append('@');
               builder.append(element);
            } else {
               if (prefix != null) {
                  builder.append(prefix);
                  builder.append(':');
               }
               builder.append(element);
               builder.append('[');
               builder.append(index);
               builder.append(']');
            }
         }
         parser.g = builder.toString();

         // The parser itself is the cached Expression, so a later call with the same path returns
         // this object without parsing again.
         if (this.a != null) {
            this.a.put(path, parser);
         }
         return parser;
      }
      return expression;
   }

}
