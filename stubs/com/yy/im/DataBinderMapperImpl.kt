// Stand-in for another module's generated data-binding mapper.
package com.yy.im

class DataBinderMapperImpl : androidx.databinding.DataBinderMapper()
