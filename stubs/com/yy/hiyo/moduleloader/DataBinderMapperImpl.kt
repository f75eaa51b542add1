// Stand-in for another module's generated data-binding mapper.
package com.yy.hiyo.moduleloader

class DataBinderMapperImpl : androidx.databinding.DataBinderMapper()
