package com.pelnolor.afusekt.tools
