/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.pelnolor.afusekt.service.plex

class ApiClientPlex
