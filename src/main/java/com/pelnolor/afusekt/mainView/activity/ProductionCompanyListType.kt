package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.ProductionCompany
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps the List<ProductionCompany> type at runtime for Gson deserialization.
 */
class ProductionCompanyListType : TypeToken<List<ProductionCompany>>()
