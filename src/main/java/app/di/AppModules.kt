package app.di

import org.koin.dsl.module
import app.ui2.t1_2

/**
 * All three modules are built from the same type, differing only in the number passed.
 */
val coreModule = module(moduleDeclaration = t1_2(7))

val supabaseModule = module(moduleDeclaration = t1_2(8))

val repositoryModule = module(moduleDeclaration = t1_2(9))
