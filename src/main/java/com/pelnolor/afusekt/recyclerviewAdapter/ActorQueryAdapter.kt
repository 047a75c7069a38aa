/*
 * Declares an empty ActorQueryAdapter class with no members or supertype.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

class ActorQueryAdapter
