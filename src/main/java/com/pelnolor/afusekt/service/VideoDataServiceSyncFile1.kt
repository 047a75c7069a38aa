package com.pelnolor.afusekt.service
