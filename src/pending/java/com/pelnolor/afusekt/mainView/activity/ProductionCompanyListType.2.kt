package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.ProductionCompany
import com.google.gson.reflect.TypeToken

/**
 * Subclassing captures List<ProductionCompany> at runtime for Gson deserialization.
 */
class ProductionCompanyListType : TypeToken<List<ProductionCompany>>()
